/*
 * Organization kinds stored as integer indexes 0 to 3. valueOf(Integer) returns null for a null or
 * unknown index after a linear scan of _values.
 */
package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum OrgTypeEnum implements IndexedEnum {
	shop(0, "门店"), 
	corp(1, "公司"),
	sys(2, "系统"), 
	agent(3, "进销商/代理商"),
    ;

	private Integer index;

	private String desc;
    OrgTypeEnum(Integer index, String desc){
		this.index = index;
		this.desc = desc;
	}
    private static final List<OrgTypeEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(values());
    
    public static OrgTypeEnum valueOf(Integer index) {
        if(index==null){
			return null;
		}
        for(OrgTypeEnum type: _values){
			// Comparing the int from getIndex with the Integer argument unboxes it, so equal
			// values match even when they are different Integer objects.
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
