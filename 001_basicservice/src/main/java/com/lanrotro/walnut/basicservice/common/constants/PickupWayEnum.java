package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

/**
 * How an order line is picked up.
 */
public enum PickupWayEnum implements IndexedEnum {

    virtual(0), // 虚拟
    ;

    private Integer index;

    PickupWayEnum(Integer index) {
        this.index = index;
    }

    @Override
    public int getIndex() {
        return this.index;
    }
}
