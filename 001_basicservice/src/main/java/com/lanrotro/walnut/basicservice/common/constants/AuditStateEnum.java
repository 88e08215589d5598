package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * Audit states stored as integer indexes. valueOf(Integer) maps a stored index back to its
 * constant through IndexedEnumUtil, using the _values list built once from values().
 */
public enum AuditStateEnum implements IndexedEnum {
	None(0, "未审核"), 
    Request(1, "已经提交审核"), 
	
    Rejected(2, ""), 
	
	Pass(3, ""),
    
    ;

	private Integer index;

	private String desc;
    AuditStateEnum(Integer index, String desc){
		this.index = index;
		this.desc = desc;
	}
	public String getDesc() {
		return desc;
	}
    private static final List<AuditStateEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(values());
    
    /**
     * This overloads the built-in valueOf(String) by name. A null index returns null here instead
     * of failing.
     */
    public static AuditStateEnum valueOf(Integer index) {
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
