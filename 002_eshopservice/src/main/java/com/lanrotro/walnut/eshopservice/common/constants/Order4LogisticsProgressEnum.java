/*
 * Names the four progress states of a logistics order handed to a courier, each with an index from
 * 0 to 3 and a Chinese description, resolvable from a stored index.
 */
package com.lanrotro.walnut.eshopservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum Order4LogisticsProgressEnum implements IndexedEnum
{
	none(0, "订单已经派发给快递员，但快递员未确认"),
	finished(1, "物流订单完成"),
	sure(2,"快递员已经确认物流订单,快递员正式接单"),
	cancel(3, "物流订单已经取消,一般由他人主动取消");

	private int index;
	private String message;

	private Order4LogisticsProgressEnum(int index, String message)
	{
		this.index = index;
		this.message = message;
	}

	public int getIndex()
	{
		return this.index;
	}

	public String getMessage()
	{
		return this.message;
	}

	/**
	 * Overloads the compiler-generated valueOf(String); this one takes the numeric index instead
	 * of the constant name.
	 */
	public static Order4LogisticsProgressEnum valueOf(int index)
	{
		return IndexedEnumUtil.valueOf(_values, index);
	}

	private static final List<Order4LogisticsProgressEnum> _values = IndexedEnumUtil.toIndexes(values());
}
