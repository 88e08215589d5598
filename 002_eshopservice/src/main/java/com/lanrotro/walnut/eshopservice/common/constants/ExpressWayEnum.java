package com.lanrotro.walnut.eshopservice.common.constants;

/**
 * Values of an order line's or org product's expressWay. Persist getCode, as with OrderProgressEnum.
 */
public enum ExpressWayEnum {
    NO_EXPRESS(0);

    private int code;

    private ExpressWayEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
