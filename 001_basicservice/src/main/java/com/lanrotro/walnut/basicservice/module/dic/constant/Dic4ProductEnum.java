/*
 * Defines product-category dictionary entries, each holding a level, a dictionary type string and
 * a display name.
 */
package com.lanrotro.walnut.basicservice.module.dic.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum Dic4ProductEnum implements IndexedEnum {

    Water_Barrels(1, "productCategory", "桶装水"),
    Water_Barrels_PC(2,"productCategory","PC桶"),
    Water_machine(3,"productCategory","饮水机");

    private Integer   level;
    private String    dbtype;
    private String    name;


    /**
     * The index argument is stored as level, and getIndex returns it. All three constants share
     * the type "productCategory", so only level tells them apart.
     */
    Dic4ProductEnum(int index, String type, String name) {
        this.level = index;
        this.dbtype = type;
        this.name = name;
    }

    private static final List<Dic4ProductEnum> _values         = IndexedEnum.IndexedEnumUtil.toIndexes(values());

    @Override
    public int getIndex() {
        return level;
    }

    public String getDbtype() {
        return dbtype;
    }

    public String getName() {
        return name;
    }
}
