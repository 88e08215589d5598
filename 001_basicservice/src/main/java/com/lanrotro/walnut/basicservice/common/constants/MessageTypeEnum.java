/*
 * Message kinds, each with an integer index, a lookup name and a message template. Constants can
 * be found by index through IndexedEnumUtil, or by name with a linear scan.
 */
package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum MessageTypeEnum  implements IndexedEnum {
	/**
	 * The %s placeholders are filled in order, for example the user first and then the vehicle.
	 */
	submitverify(0,"submitverify","用户%s 提交车辆%s 等待审核"),
	verifypass(1,"verifypass","管理员%s 审核%s 通过"),
	verifyreject(2,"verifyreject","管理员%s 审核%s 失败驳回"),
	warning(3,"warning","全体快递员配送警告"),
	timeoutwarning(4,"timeoutwarning","用户%s 本周超时3次警告")
	;
	
	private Integer index;
	private String name;
	private String message;
	
	private MessageTypeEnum(int index, String name, String message) {
		this.index = index;
		this.name = name;
		this.message = message;
	}
	
	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public String getMessage() {
		return message;
	}

	private static final List<MessageTypeEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(values());
	/**
	 * Takes a primitive int, so unlike the other enums' lookups it cannot receive null.
	 */
	public static MessageTypeEnum valueOf(int index) {
		return IndexedEnum.IndexedEnumUtil.valueOf(_values, index);
	}
	
	/**
	 * Calls equals on each constant's own name, so a null or unknown name returns null instead of
	 * throwing.
	 */
	public static MessageTypeEnum valueOfName(String name){
		for(MessageTypeEnum type : _values){
			if(type!=null&&type.getName().equals(name)){
				return type;
			}
		}
		return null;
	}
}
