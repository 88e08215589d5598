/*
 * Enumerates seven payment and refund states indexed 1 to 7, each carrying an upper-case status
 * code and a Chinese message. The status code is the key for valueOfName, and the index is exposed
 * through IndexedEnum.
 */
package com.lanrotro.walnut.eshopservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum OrderPayStatusEnum implements IndexedEnum {
    PAY_NOTPAY(1,"NOTPAY", "未支付"),
    PAY_USERPAYING(2,"USERPAYING", "用户支付中"),
    PAY_SUCCESS(3,"SUCCESS","支付成功"),
    PAY_FAIL(4,"PAYERROR","支付失败"),
    REFUND_APLY(5,"REFUNDAPLY","申请退款中"),
    REFUND_SUCCESS(6,"REFUNDSUCCESS", "申请退款成功"),
    REFUND_FAIL(7,"REFUNDFAIL", "申请退款失败");

    private Integer index;
    private String status;
    private String message;

    private OrderPayStatusEnum(Integer index, String status, String message) {
        this.index = index;
        this.status = status;
        this.message = message;
    }
    public String getMessage()
    {
        return this.message;
    }

    public String getStatus(){
        return status;
    }

    /**
     * Compares against the status code, which does not always equal the constant name:
     * valueOfName("PAYERROR") returns PAY_FAIL, while valueOfName("PAY_FAIL") returns null.
     */
    public static OrderPayStatusEnum valueOfName(String name) {
        for (OrderPayStatusEnum type : _values) {
            if (type != null && type.getStatus().equals(name)) {
                return type;
            }
        }
        return null;
    }

    private static final List<OrderPayStatusEnum> _values = IndexedEnumUtil.toIndexes(values());
    @Override
    public int getIndex()
    {
        return index;
    }
}
