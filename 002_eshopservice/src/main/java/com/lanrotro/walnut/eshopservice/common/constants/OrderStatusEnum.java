package com.lanrotro.walnut.eshopservice.common.constants;

/**
 * Values of an order's nstatus. Persist getCode, as with OrderProgressEnum.
 */
public enum OrderStatusEnum {
    cancle(1);

    private int code;

    private OrderStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
