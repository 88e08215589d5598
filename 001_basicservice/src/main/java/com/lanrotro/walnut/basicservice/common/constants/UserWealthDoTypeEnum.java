package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

/**
 * What was done with a coupon or ticket log entry. none is the lowest index: any higher one means
 * the entry was already acted on.
 */
public enum UserWealthDoTypeEnum implements IndexedEnum {

    none(0), // 未处理
    give(1), // 赠送
    get(2), // 领取
    ;

    private Integer index;

    UserWealthDoTypeEnum(Integer index) {
        this.index = index;
    }

    @Override
    public int getIndex() {
        return this.index;
    }
}
