/*
 * Auto-id entity linking an organisation activity to a goods id, goods type and price in money.
 */
package com.lanrotro.walnut.basicservice.module.activity.orgact.entity;

import com.my.mycommon.orm.AutoIdEntity;

public class OrgActProductEntity extends AutoIdEntity{

	/**
	 * 机构活动id
	 */
	private Long orgActId;
	
	/**
	 * 商品id
	 */
	private Long goodsId;
	
	/**
	 * 商品类型[课程/好评返现卡]
	 */
	private Integer goodsType;
	
	/**
	 * 商品价格
	 */
	private Integer money;
}
