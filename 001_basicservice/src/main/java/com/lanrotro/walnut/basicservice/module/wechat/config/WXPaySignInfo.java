package com.lanrotro.walnut.basicservice.module.wechat.config;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The parameters a WeChat JSAPI client starts a payment with. The pay signature covers the JSON
 * properties appId, timeStamp, nonceStr, package and signType, so those names must stay; paySign
 * is null while signing (blank values are left out) and set afterwards.
 */
public class WXPaySignInfo {

    private final String appId;
    private final String timeStamp;
    private final String nonceStr;
    private final String packageValue;
    private final String signType;
    private String paySign;

    public WXPaySignInfo(String appId, String timeStamp, String nonceStr, String packageValue, String signType) {
        this.appId = appId;
        this.timeStamp = timeStamp;
        this.nonceStr = nonceStr;
        this.packageValue = packageValue;
        this.signType = signType;
    }

    public String getAppId() {
        return appId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    @JSONField(name = "package")
    public String getPackageValue() {
        return packageValue;
    }

    public String getSignType() {
        return signType;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
