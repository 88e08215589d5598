package com.lanrotro.walnut.basicservice.module.wechat.logic.impl;

import com.alibaba.fastjson.JSON;
import com.foxinmy.weixin4j.exception.WeixinException;
import com.foxinmy.weixin4j.jssdk.JSSDKAPI;
import com.foxinmy.weixin4j.jssdk.JSSDKConfigurator;
import com.foxinmy.weixin4j.message.ImageMessage;
import com.foxinmy.weixin4j.message.TextMessage;
import com.foxinmy.weixin4j.message.event.MenuEventMessage;
import com.foxinmy.weixin4j.mp.WeixinProxy;
import com.foxinmy.weixin4j.mp.api.OauthApi;
import com.foxinmy.weixin4j.mp.model.User;
import com.foxinmy.weixin4j.request.WeixinRequest;
import com.foxinmy.weixin4j.response.BlankResponse;
import com.foxinmy.weixin4j.response.WeixinResponse;
import com.foxinmy.weixin4j.type.TicketType;
import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.lanrotro.walnut.basicservice.module.user.service.IWeixinUserService;
import com.lanrotro.walnut.basicservice.module.wechat.bean.WeixinMenuInfo;
import com.lanrotro.walnut.basicservice.module.wechat.bean.WeixinOauthView;
import com.lanrotro.walnut.basicservice.module.wechat.config.WechatResponse;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;
import com.lanrotro.walnut.basicservice.module.wechat.logic.IWechatLogic;
import com.lanrotro.walnut.basicservice.module.wechat.script.IEventScript;
import com.lanrotro.walnut.basicservice.module.wechat.script.IWechatHandle;
import com.lanrotro.walnut.basicservice.module.wechat.service.IWeixinAccountService;
import com.lanrotro.walnut.basicservice.module.wechat.service.WechatPayService;
import com.lanrotro.walnut.basicservice.module.wechat.service.WechatProxyService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WeChat logic over the account, user, proxy and pay services. Message callbacks go to every handle
 * registered with regWechatHandle; a menu event goes to the IEventScript a caller binds under its
 * event key (Guice MapBinder of String to IEventScript).
 */
public class WechatLogicImpl implements IWechatLogic {

    private static final Logger logger = LoggerFactory.getLogger(WechatLogicImpl.class);

    @Inject
    private WechatProxyService _wechatProxyService;

    @Inject
    private WechatPayService _wechatPayService;

    @Inject
    private IWeixinAccountService _weixinAccountService;

    @Inject
    private IWeixinUserService _weixinUserService;

    @Inject(optional = true)
    private Map<String, IEventScript> _eventScripts = ImmutableMap.of();

    private final List<IWechatHandle> _handles = new CopyOnWriteArrayList<IWechatHandle>();

    /**
     * Nothing to set up: proxies are built on first use.
     */
    @Override
    public void init() {
    }

    /**
     * Fails with IllegalArgumentException when no account has the appid.
     */
    @Override
    public WeixinProxy getMp(String accountId) {
        try {
            return _wechatProxyService.getWeixinProxy(accountId);
        } catch (Exception e) {
            throw new IllegalArgumentException("no WeChat account with appid " + accountId, e);
        }
    }

    @Override
    public WechatPayService getPayService() {
        return _wechatPayService;
    }

    @Override
    public WeixinAccountEntity getWeixinAccount(String accountId) {
        return _weixinAccountService.getAccountByAppid(accountId);
    }

    /**
     * The response of the script bound under the event's key, or a blank response when none is.
     */
    @Override
    public WeixinResponse eventCmdExcute(WeixinRequest request, MenuEventMessage eventMessage) {
        IEventScript script = _eventScripts.get(eventMessage.getEventKey());
        if (script == null) {
            return BlankResponse.global;
        }
        return script.eventCmdExcute(request, eventMessage);
    }

    /**
     * Sends the menu rows stored for the account (the rows, not the given menus, are the menu) and
     * returns WeChat's error code: 0 when the menu was taken, -1 when it could not be sent.
     */
    @Override
    public int updateMenu(String accountId, WeixinMenuInfo[] menus) {
        try {
            return Integer.parseInt(_wechatProxyService.createWechatMenu(accountId).getReturnCode());
        } catch (Exception e) {
            logger.error("wechat menu of " + accountId, e);
            return -1;
        }
    }

    @Override
    public void regWechatHandle(IWechatHandle handle) {
        _handles.add(handle);
    }

    @Override
    public void OnSubscribe(String accountId, User userWeixinInfo, String openId) {
        for (IWechatHandle handle : _handles) {
            handle.OnSubscribe(accountId, userWeixinInfo, openId);
        }
    }

    @Override
    public void OnTextMsg(String accountId, User userWeixinInfo, TextMessage weixinMessage) {
        for (IWechatHandle handle : _handles) {
            handle.OnTextMsg(accountId, userWeixinInfo, weixinMessage);
        }
    }

    @Override
    public void OnImgMsg(String accountId, User userWeixinInfo, ImageMessage weixinMessage) {
        for (IWechatHandle handle : _handles) {
            handle.OnImgMsg(accountId, userWeixinInfo, weixinMessage);
        }
    }

    /**
     * The JS-SDK config for the page: appId, timestamp, nonceStr, signature (over the account's
     * jsapi ticket and the url) and every JS API.
     */
    @Override
    public Map<String, Object> createJSSingn(String localstoreUrl, String accountId) throws WeixinException {
        JSSDKConfigurator configurator = new JSSDKConfigurator(getMp(accountId).getTicketManager(TicketType.jsapi));
        return JSON.parseObject(configurator.apis(JSSDKAPI.values()).toJSONConfig(localstoreUrl));
    }

    @Override
    public WeixinOauthView checkWeixinOauth(String code, String accountId) throws WeixinException {
        OauthApi oauthApi = getMp(accountId).getOauthApi();
        return new WeixinOauthView(oauthApi.getAuthorizationUser(oauthApi.getAuthorizationToken(code)));
    }

    /**
     * The stored user of the account with the user's openid, added when there is none.
     */
    @Override
    public WeixinUserInfoEntity createWeixinUser(String type, String accountId, User user, Integer subscribe, String language) {
        WeixinUserInfoEntity stored = _weixinUserService.getUser(accountId, user.getOpenId());
        if (stored != null) {
            return stored;
        }
        WeixinUserInfoEntity weixinUser = new WeixinUserInfoEntity();
        weixinUser.setWeixinId(accountId);
        weixinUser.setOpenid(user.getOpenId());
        return _weixinUserService.add(weixinUser);
    }

    @Override
    public void updateWeixinUser(WeixinUserInfoEntity weixinUser, User weixinUserInfo) {
        weixinUser.setOpenid(weixinUserInfo.getOpenId());
        _weixinUserService.update(weixinUser);
    }

    /**
     * Uploads the file as temporary media, its type taken from the file name's extension, and
     * returns the media id.
     */
    @Override
    public String uploadMediaFile(String accountId, String filePath) throws Exception {
        File file = new File(filePath);
        try (InputStream in = new FileInputStream(file)) {
            return getMp(accountId).uploadMedia(false, in, file.getName()).getMediaId();
        }
    }

    @Override
    public WechatResponse sendWechatTemplateMsg(String accountId, String openId, String templateStr) throws Exception {
        return _wechatProxyService.sendWechatTemplateMsg(accountId, openId, templateStr);
    }
}
