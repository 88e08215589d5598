/*
 * Defines five message types, each with an index, a name identical to its constant name, and a
 * template whose %s slots the caller fills (two for submitverify, none for warning). A type
 * resolves by index through IndexedEnumUtil or by name through a linear scan.
 */
package com.lanrotro.walnut.eshopservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum MessageTypeEnum implements IndexedEnum
{
	submitverify(0,"submitverify","用户%s 提交车辆%s 等待审核"),
	verifypass(1,"verifypass","管理员%s 审核%s 通过"),
	verifyreject(2,"verifyreject","管理员%s 审核%s 失败驳回"),
	warning(3,"warning","全体快递员配送警告"),
	timeoutwarning(4,"timeoutwarning","用户%s 本周超时3次警告");
	private Integer index;
	private String name;
	private String message;
	
	private MessageTypeEnum(int index, String name, String message) {
		this.index = index;
		this.name = name;
		this.message = message;
	}

	public int getIndex() {
		return this.index;
	}
	public String getName(){
		return name;
	}
	public String getMessage()
	{
		return this.message;
	}

	
	public static MessageTypeEnum valueOf(int index)
	{
		return IndexedEnumUtil.valueOf(_values, index);
	}

	
	private static final List<MessageTypeEnum> _values = IndexedEnumUtil.toIndexes(values());


	/**
	 * Exact, case-sensitive match on name; returns null when nothing matches, including a null
	 * argument, because equals(null) is false.
	 */
	public static MessageTypeEnum valueOfName(String name) {
		for (MessageTypeEnum type : _values) {
			if (type != null && type.getName().equals(name)) {
				return type;
			}
		}
		return null;
	}

}
