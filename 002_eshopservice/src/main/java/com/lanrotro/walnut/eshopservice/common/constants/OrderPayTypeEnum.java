/*
 * Enumerates four payment methods indexed 1 to 4, each with a lowercase type code used for lookup
 * and a Chinese message.
 */
package com.lanrotro.walnut.eshopservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum OrderPayTypeEnum implements IndexedEnum {

    PAY_WEIXIN(1,"weixin","微信支付"),PAY_CASH(2,"paycash","现金支付"),PAY_TICKET(3,"payticket","纸制票据"),PAY_OFFLINE(4,"payoffline","线下支付");

    private Integer index;
    private String type;
    private String message;
    private OrderPayTypeEnum(Integer index,String type,String message){
        this.index = index;
        this.type = type;
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public String getType(){
        return type;
    }

    /**
     * Linear, case-sensitive scan over the type codes: valueOfName("paycash") gives PAY_CASH, but
     * "PAY_CASH", "PayCash" or null give null.
     */
    public static OrderPayTypeEnum valueOfName(String name) {
        for (OrderPayTypeEnum type : _values) {
            if (type != null && type.getType().equals(name)) {
                return type;
            }
        }
        return null;
    }
    /**
     * Static field initialisers run after the enum constants are created, so values() here already
     * holds all four constants.
     */
    private static final List<OrderPayTypeEnum> _values = IndexedEnumUtil.toIndexes(values());
    @Override
    public int getIndex() {
        return index;
    }
}
