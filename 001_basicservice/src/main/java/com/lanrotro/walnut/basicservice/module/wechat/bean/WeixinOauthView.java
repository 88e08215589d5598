package com.lanrotro.walnut.basicservice.module.wechat.bean;

import com.foxinmy.weixin4j.mp.model.User;

/**
 * What IWechatLogic.checkWeixinOauth gives for an OAuth code: the WeChat user who signed in.
 */
public class WeixinOauthView {

    private final User user;

    public WeixinOauthView(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
