/*
 * Goods kinds stored as integer indexes. valueOf(Integer) returns null for null and otherwise
 * resolves through IndexedEnumUtil over _values.
 */
package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum GoodsTypeEnum implements IndexedEnum {
	/**
	 * Indexes start at 1 here, so 0 matches no goods type.
	 */
	orgProduct(1, "商品.主要针对门店的商品"), 
	coupon(2, "优惠券"), 
    ticket(3, "电子票据"),
    giftbag(4, "礼包"),
    points(5, "积分"),
    memberCard(6, "会员卡")
    ;

	private Integer index;

	private String desc;
    GoodsTypeEnum(Integer index, String desc){
		this.index = index;
		this.desc = desc;
	}
	public String getDesc() {
		return desc;
	}
    private static final List<GoodsTypeEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(values());
    
    public static GoodsTypeEnum valueOf(Integer index) {
        if(index==null){
			return null;
		}
        return IndexedEnumUtil.valueOf(_values, index);
    }

    @Override
	public int getIndex() {
		return index;
	}
	
}
