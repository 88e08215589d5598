/*
 * Order progress states, each with a numeric code and a display message. There is no lookup from a
 * code back to a constant here; callers read getCode and getMessage.
 */
package com.lanrotro.walnut.basicservice.common.constants;

/**
 * 订单进度状态
 * 
 */
public enum  OrderProgressEnum {
    None(0,"无"),NONE_PAY(1,"待付款"),NONE_SHIPPED(2,"待发货"),NONE_RECEIVED(3,"待收货"),FINISHED(4,"完成"),
    CANCLE(5,"已取消");

    private int code;
    private String message;
    private OrderProgressEnum(int code,String message){
        this.code=code;
        this.message=message;
    }
    public int getCode(){
        return code;
    }
    public String getMessage(){
        return message;
    }

}
