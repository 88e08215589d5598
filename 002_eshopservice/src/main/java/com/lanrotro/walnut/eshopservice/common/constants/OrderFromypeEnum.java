/*
 * Lists three order sources with indexes starting at 1, each labelled by a Chinese description
 * that doubles as its lookup key.
 */
package com.lanrotro.walnut.eshopservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum OrderFromypeEnum implements IndexedEnum {

	order_from_eshop(1,"电商订单"),
	order_from_tel(2,"电话订单"),
	order_from_yiyun(3,"依云系统订单");

	private Integer index;
	private String from;
	OrderFromypeEnum(Integer index,String from){
		this.index = index;
		this.from = from;
	}

	public String getFrom(){
		return from;
	}

	/**
	 * Matches the description text, not the constant name, so valueOfName("order_from_tel")
	 * returns null, as does any unmatched or null input.
	 */
	public static OrderFromypeEnum valueOfName(String from) {
		for (OrderFromypeEnum type : _values) {
			if (type != null && type.getFrom().equals(from)) {
				return type;
			}
		}
		return null;
	}

	@Override
	public int getIndex() {
		return index;
	}

	private static final List<OrderFromypeEnum> _values = IndexedEnumUtil.toIndexes(values());

}
