/*
 * Lists four delivery time windows, each with a code identical to its constant name, so
 * OrderTimeTypeEnum.valueOf(code) maps a code back to its constant.
 */
package com.lanrotro.walnut.eshopservice.common.constants;

public enum OrderTimeTypeEnum {
	
	 oneHour("oneHour","一小时"), twoHour("twoHour","两小时"),today("today","今日送达"),nextday("nextday","次日送达");
	 
	
	private String code;

	private String message;

	private OrderTimeTypeEnum(String code,String message)
	{
		this.code = code;
		this.message = message;
	}

	public String getCode()
	{
		return this.code;
	}

	public String getMessage()
	{
		return this.message;
	}
     

}
