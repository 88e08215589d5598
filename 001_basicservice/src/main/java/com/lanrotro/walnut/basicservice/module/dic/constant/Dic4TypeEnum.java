/*
 * Defines four dictionary types, each pairing an integer index, returned through the IndexedEnum
 * contract, with a type string returned by getDbtype.
 */
package com.lanrotro.walnut.basicservice.module.dic.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum Dic4TypeEnum implements IndexedEnum{
    //dictype
    CATEGORY(1,"productCategory"),
    PERUNIT(2,"productPerunit"),
    SPCES(3,"productSpces"),
    ORGPAYTYPE(4,"orgPayType");
    private Integer level;
    private String dbtype;

    /**
     * The int index is boxed into level and unboxed by getIndex, which cannot fail because every
     * constant passes a literal.
     */
    Dic4TypeEnum(int index, String type) {
        this.level = index;
        this.dbtype = type;
    }
    @Override
    public int getIndex() {
        return this.level;
    }

    public String getDbtype() {
        return this.dbtype;
    }

    private static final List<Dic4TypeEnum> _values = IndexedEnumUtil.toIndexes(values());

}
