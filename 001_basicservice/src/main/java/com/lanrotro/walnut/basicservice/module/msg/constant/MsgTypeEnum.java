/*
 * Message types, each pairing a fixed integer index with a display name and exposed through the
 * IndexedEnum contract.
 */
package com.lanrotro.walnut.basicservice.module.msg.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum MsgTypeEnum implements IndexedEnum {
    none( 0, "普通" ),
    newOrder( 1, "新订单" ),
    hastenOrder( 2, "催单" ),
    order_dispatch_timeout( 3, "订单未派单超时" ),
    curier_dispatch_timeout( 4, "快递员未派送超时" ),
    curier_finish_order_timeout( 5, "快递员未完成派送超时" ),
    curier_finish_huidan_timeout( 6, "快递员未完成回单（结单）超时" ),

    ;
    /**
     * Holds the constructor's index; getIndex unboxes it to an int.
     */
    private Integer level;
    private String name;

    MsgTypeEnum(int index, String name) {
        this.level = index;
        this.name = name;
    }

    public int getIndex() {
        return level;
    }

    public String getName() {
        return name;
    }

    private final static List< MsgTypeEnum > _values;

    static {
        // Built once at class load from every constant via the shared IndexedEnum helper.
        _values = IndexedEnum.IndexedEnumUtil.toIndexes( MsgTypeEnum.values() );
    }
}
