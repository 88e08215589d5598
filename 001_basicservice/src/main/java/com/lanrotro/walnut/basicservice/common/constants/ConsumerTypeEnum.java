package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * Consumer kinds stored as integer indexes 0 to 2. valueOf(Integer) scans the constants itself
 * rather than calling IndexedEnumUtil.valueOf.
 */
public enum ConsumerTypeEnum implements IndexedEnum {
	normal(0, "普通消费者"), 
	business(1, "商业用户"),
	wholesalers(2, "批发商"), 
    ;

	private Integer index;

	private String desc;
    ConsumerTypeEnum(Integer index, String desc){
		this.index = index;
		this.desc = desc;
	}
    private static final List<ConsumerTypeEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(values());
    
    public static ConsumerTypeEnum valueOf(Integer index) {
        if(index==null){
			return null;
		}
        for(ConsumerTypeEnum type: _values){
			// getIndex returns an int, so index is unboxed and the values are compared, not
			// references. An index with no constant, such as 5, falls through to return null.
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
