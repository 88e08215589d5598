/*
 * Maps t_weixin_account, one WeChat account stored as its weixinId together with the secret that
 * goes with it. Both are kept as stored text and reach JPA through the annotated getters and
 * setters.
 */
package com.lanrotro.walnut.basicservice.module.wechat.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * weixinId is the appid of the WeChat account.
 */
@Entity
@Table(name = "t_weixin_account")
public class WeixinAccountEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String weixinId;
    /**
     * Pairs with weixinId, and the getter returns the stored string unchanged.
     */
    private String secret;

    @Column(name = "weixin_id")
    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    @Column(name = "secret")
    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
