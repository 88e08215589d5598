package com.lanrotro.walnut.basicservice.module.wechat.config.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One <server> of wechat/wechatpay-servers.xml, in the order of WeixinPayAccount's constructor. accountId is the
 * appid callers pay with; certificateFile and certificateKey (a p12 and its password) serve refunds and red packets.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class WechatPayElement {

    private String accountId;
    private String secret;
    private String paySignKey;
    private String mchId;
    private String certificateKey;
    private String certificateFile;
    private String deviceInfo;
    private String partnerId;
    private String subId;
    private String subMchId;

    public String getAccountId() {
        return accountId;
    }

    public String getSecret() {
        return secret;
    }

    public String getPaySignKey() {
        return paySignKey;
    }

    public String getMchId() {
        return mchId;
    }

    public String getCertificateKey() {
        return certificateKey;
    }

    public String getCertificateFile() {
        return certificateFile;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSubId() {
        return subId;
    }

    public String getSubMchId() {
        return subMchId;
    }
}
