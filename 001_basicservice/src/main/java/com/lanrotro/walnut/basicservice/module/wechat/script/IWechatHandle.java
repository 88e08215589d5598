/*
 * Callbacks for account activity: a user subscribing, and incoming text or image messages, each
 * given the account id and the user.
 */
package com.lanrotro.walnut.basicservice.module.wechat.script;

import com.foxinmy.weixin4j.message.ImageMessage;
import com.foxinmy.weixin4j.message.TextMessage;
import com.foxinmy.weixin4j.mp.model.User;

public interface IWechatHandle {

    public void OnSubscribe(String weixinId, User user,String openId);

    public void OnTextMsg(String weixinId,User user, TextMessage message);
    public void OnImgMsg(String weixinId,User user,ImageMessage message);

}
