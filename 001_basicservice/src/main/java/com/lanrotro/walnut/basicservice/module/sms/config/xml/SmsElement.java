package com.lanrotro.walnut.basicservice.module.sms.config.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One <server> of sms/sms-servers.xml: accountId is the name the service is asked for, type "qq" is the
 * only one served, callUrl ends where the request's random number is appended, and the signature uses appKey.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SmsElement {

    private String accountId;
    private String type;
    private String callUrl;
    private String appKey;
    private String appId;

    public String getAccountId() {
        return accountId;
    }

    public String getType() {
        return type;
    }

    public String getCallUrl() {
        return callUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }
}
