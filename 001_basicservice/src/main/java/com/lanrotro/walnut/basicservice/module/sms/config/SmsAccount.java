package com.lanrotro.walnut.basicservice.module.sms.config;

/**
 * The settings one SMS service is built from. appId is accepted but nothing reads it.
 */
public class SmsAccount {

    private final String type;
    private final String callUrl;
    private final String appKey;

    public SmsAccount(String type, String callUrl, String appKey, String appId) {
        this.type = type;
        this.callUrl = callUrl;
        this.appKey = appKey;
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
}
