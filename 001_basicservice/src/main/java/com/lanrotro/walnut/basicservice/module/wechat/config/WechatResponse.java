/*
 * Carries the outcome of a WeChat payment or messaging call: a success flag plus at most one
 * payload, either a pay signature, an order, a merchant result or a message, chosen by which
 * static factory builds it. NOTEXIST reports success with isExist false, so callers must test
 * isExist as well as isOK.
 */
package com.lanrotro.walnut.basicservice.module.wechat.config;

import com.foxinmy.weixin4j.payment.mch.MerchantResult;
import com.foxinmy.weixin4j.payment.mch.Order;

public class WechatResponse {

    private boolean isOK = false;
    /**
     * Defaults to true, so every factory except NOTEXIST reports the target as existing.
     */
    private boolean isExist = true;
    private WXPaySignInfo sign;
    private String message;

    private Order wechatOrder;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isOK() {
        return isOK;
    }

    public Order getWechatOrder() {
        return wechatOrder;
    }

    public void setWechatOrder(Order wechatOrder) {
        this.wechatOrder = wechatOrder;
    }

    public void setOK(boolean isOK) {
        this.isOK = isOK;
    }


    public WXPaySignInfo getSign() {
        return sign;
    }

    public void setSign(WXPaySignInfo sign) {
        this.sign = sign;
    }

    /**
     * Success carrying a pay signature; the other payload fields stay null.
     */
    public static WechatResponse OK(WXPaySignInfo sign) {
        WechatResponse rsp = new WechatResponse();
        rsp.setOK(true);
        rsp.setSign(sign);
        return rsp;
    }


    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean isExist) {
        this.isExist = isExist;
    }

    public MerchantResult getMerchat() {
        return merchat;
    }

    public void setMerchat(MerchantResult merchat) {
        this.merchat = merchat;
    }

    /**
     * Declared after its accessors; holds the payload set by OK(MerchantResult).
     */
    private MerchantResult merchat;

    /**
     * Leaves every payload null; only the message describes the failure.
     */
    public static WechatResponse FAIL(String errcode, String msg) {
        WechatResponse rsp = new WechatResponse();
        rsp.setOK(false);
        rsp.setMessage(msg);
        return rsp;
    }

    public static WechatResponse OK(Order order) {
        WechatResponse rsp = new WechatResponse();
        rsp.setOK(true);
        rsp.setWechatOrder(order);
        return rsp;
    }

    public static WechatResponse OK(String message) {
        WechatResponse rsp = new WechatResponse();
        rsp.setOK(true);
        rsp.setMessage(message);
        return rsp;
    }

    public static WechatResponse OK(MerchantResult merchat) {
        WechatResponse rsp = new WechatResponse();
        rsp.setOK(true);
        rsp.setMerchat(merchat);
        return rsp;
    }

    /**
     * A missing record is reported as success: isOK true, isExist false, no payload.
     */
    public static WechatResponse NOTEXIST() {
        WechatResponse rsp = new WechatResponse();
        rsp.setOK(true);
        rsp.setExist(false);
        return rsp;
    }
}
