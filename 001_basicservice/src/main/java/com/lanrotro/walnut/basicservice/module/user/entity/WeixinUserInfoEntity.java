/*
 * Maps t_weixin_user_info, one WeChat user of one account, known by the account's weixinId and the
 * user's openid.
 */
package com.lanrotro.walnut.basicservice.module.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * weixinId is the appid of the WeChat account.
 */
@Entity
@Table(name = "t_weixin_user_info")
public class WeixinUserInfoEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String weixinId;
    /**
     * The column here is openid in lower case, unlike open_id in the organization link tables, so
     * the two names must not be swapped when values are copied between them.
     */
    private String openid;

    @Column(name = "weixin_id")
    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    @Column(name = "openid")
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
