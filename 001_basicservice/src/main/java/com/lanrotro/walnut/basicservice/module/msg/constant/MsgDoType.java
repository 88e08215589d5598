/*
 * Lists the actions a message can trigger, each pairing a numeric index returned by getIndex with
 * a display label returned by getName; the constants use indexes 0, 1 and 2.
 */
package com.lanrotro.walnut.basicservice.module.msg.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * 消息关联执行的操作
 */
public enum MsgDoType implements IndexedEnum {
    none(0,"没有操作"),
    openShopOrder(1,"打开门店订单"),
    hastenOrder (2,"用户催单"),
    ;

    /**
     * Stored boxed but set by the constructor for every constant, so getIndex never unboxes null.
     */
    private Integer level;
    private String name;
    private MsgDoType(int index, String name)
    {
        this.level = index;
        this.name = name;
    }

    public int getIndex() {
        return level;
    }

    public String getName() {
        return name;
    }

    private static final List<MsgDoType> _values = IndexedEnum.IndexedEnumUtil.toIndexes(values());
}
