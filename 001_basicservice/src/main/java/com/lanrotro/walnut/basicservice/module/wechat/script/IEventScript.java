/*
 * Contract for handling a menu event: given the incoming request and the menu event message,
 * return the response to send back.
 */
package com.lanrotro.walnut.basicservice.module.wechat.script;

import com.foxinmy.weixin4j.message.event.MenuEventMessage;
import com.foxinmy.weixin4j.request.WeixinRequest;
import com.foxinmy.weixin4j.response.WeixinResponse;

public interface IEventScript {

    public WeixinResponse eventCmdExcute(WeixinRequest request, MenuEventMessage message);

}
