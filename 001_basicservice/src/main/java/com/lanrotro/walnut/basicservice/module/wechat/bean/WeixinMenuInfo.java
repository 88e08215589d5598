package com.lanrotro.walnut.basicservice.module.wechat.bean;

/**
 * A menu entry handed to IWechatLogic.updateMenu. Nothing reads a field of it yet.
 */
public class WeixinMenuInfo {
}
