/*
 * Maps numeric customer-type codes to constants and back. Each constant carries an index and a
 * description, and valueOf(Integer) scans a static list built from all constants for the matching
 * index.
 */
package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * 用户类型，0，普通消费者， 1，商业用户， 2，批发商
 */
public enum  CustomerTypeEnum implements IndexedEnum {
    normal(0,"普通消费者"),
    business(1,"商业用户"),
    wholesalers(2,"批发商");

    private Integer index;
    private String desc;
    private static final List<CustomerTypeEnum> _values = IndexedEnumUtil.toIndexes(values());

    private CustomerTypeEnum(Integer index,String desc){
        this.index = index;
        this.desc = desc;
    }

    public static CustomerTypeEnum valueOf(Integer index){
        if(index == null){
            return null;
        }
        for (CustomerTypeEnum type : _values) {
            // Null entries are skipped, and getIndex() returns int, so the Integer argument is
            // unboxed and compared by value; for example, valueOf(2) returns wholesalers, and
            // valueOf(3) or valueOf(null) returns null.
            if (type == null || type.getIndex() != index) {
                continue;
            }
            return type;
        }
        return null;
    }

    public int getIndex(){
        return index;
    }

}
