/*
 * Activity kinds stored as integer indexes 0 to 8. valueOf(Integer) returns null for null, and
 * otherwise scans _values linearly and compares the unboxed index.
 */
package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum OrgActivityTypeEnum implements IndexedEnum {
    none(0, "无"),
    self(1,"自定义活动,自定义活动页面"),
	luckdraw(2, "抽奖"), 
    giveGift(3, "送赠品"),
    discount(4, "打折"),
    givePoints(5, "送积分"),
    giveTicket(6, "送电子票"),
    giveCoupon(7, "送优惠券"),
    preferential(8,"特惠")
    ;

	private Integer index;

	private String desc;
    OrgActivityTypeEnum(Integer index, String desc){
		this.index = index;
		this.desc = desc;
	}
    private static final List<OrgActivityTypeEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(values());
    
    public static OrgActivityTypeEnum valueOf(Integer index) {
        if(index==null){
			return null;
		}
        // An index outside 0 to 8, such as 9, matches nothing and yields null.
        for(OrgActivityTypeEnum type: _values){
			if(type!=null && type.getIndex()==index){
				return type;
			}
		}
        return null;
    }

    @Override
	public int getIndex() {
		return index;
	}
}
