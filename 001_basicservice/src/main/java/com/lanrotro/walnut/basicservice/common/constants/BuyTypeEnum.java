package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * Purchase types stored as integer indexes: 0 for a direct buy, 1 for collective purchasing.
 * valueOf(Integer) returns null for null and otherwise hands the lookup to IndexedEnumUtil over
 * _values.
 */
public enum BuyTypeEnum implements IndexedEnum {
	buy(0, "直接购买"), 
    collection(1, "集中采购:集采")    
    ;

	private Integer index;

	private String desc;
    BuyTypeEnum(Integer index, String desc){
		this.index = index;
		this.desc = desc;
	}
	public String getDesc() {
		return desc;
	}
    private static final List<BuyTypeEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(values());
    
    public static BuyTypeEnum valueOf(Integer index) {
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
