package com.lanrotro.walnut.basicservice.module.wechat.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.foxinmy.weixin4j.mp.message.TemplateMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds WeChat template messages from their JSON form:
 * {"template_id":"...","url":"...","data":{"first":{"value":"...","color":"#173177"},"keyword1":{...},...}}.
 */
public final class WechatTemplateMsg {

    private static final Logger logger = LoggerFactory.getLogger(WechatTemplateMsg.class);

    private WechatTemplateMsg() {
    }

    /**
     * The template message to openId described by json, or null when json can't be read as one.
     * An item without a color gets weixin4j's default color.
     */
    public static TemplateMessage createTempMessage(String openId, String json) {
        try {
            JSONObject obj = JSON.parseObject(json);
            TemplateMessage message = new TemplateMessage(openId, obj.getString("template_id"), obj.getString("url"));
            JSONObject data = obj.getJSONObject("data");
            for (String key : data.keySet()) {
                JSONObject item = data.getJSONObject(key);
                String color = item.getString("color");
                if (color == null) {
                    message.pushItem(key, item.getString("value"));
                } else {
                    message.pushItem(key, color, item.getString("value"));
                }
            }
            return message;
        } catch (RuntimeException e) {
            logger.error("template message json: " + json, e);
            return null;
        }
    }
}
