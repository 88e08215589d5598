/*
 * Defines order types, each pairing an integer index with a description; valueOf(int) maps an
 * index back to its constant through a list built once from values().
 */
package com.lanrotro.walnut.eshopservice.module.order.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * @Description:  订单类型
 */
public enum EshopOrderTypeEnum implements IndexedEnum {
    eshop(0, "电商订单"),
    Tel(1, "电话订单");

    private Integer index;
    private String desc;
    EshopOrderTypeEnum(int index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    @Override
    public int getIndex() {
        return index;
    }

    private static final List<EshopOrderTypeEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(values());

    /**
     * Overloads the implicit valueOf(String), so an int argument looks up by index, not by
     * constant name.
     */
    public static EshopOrderTypeEnum valueOf(int index) {
        return IndexedEnum.IndexedEnumUtil.valueOf(_values, index);
    }
}
