/*
 * Singleton that hands out a WeixinProxy for each appid from a Guava LoadingCache and uses it to
 * build OAuth URLs, send template messages and create menus. On a cache miss the loader reads the
 * account entity by appid and builds a proxy over the shared CacheStorager. Entries expire one day
 * after they are written. A failed load is not stored, so the next get for that appid tries again.
 */
package com.lanrotro.walnut.basicservice.module.wechat.service;

import com.foxinmy.weixin4j.cache.CacheStorager;
import com.foxinmy.weixin4j.http.weixin.ApiResult;
import com.foxinmy.weixin4j.model.WeixinAccount;
import com.foxinmy.weixin4j.mp.WeixinProxy;
import com.foxinmy.weixin4j.mp.message.TemplateMessage;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.lanrotro.walnut.basicservice.module.wechat.bean.WechatTemplateMsg;
import com.lanrotro.walnut.basicservice.module.wechat.config.WechatResponse;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class WechatProxyService {

    private final static Logger logger = LoggerFactory.getLogger(WechatProxyService.class);

    @Inject
    private IWeixinAccountService _weixinAccountService;

    @Inject
    IWechatMenuService _wechatMenuService;

    private LoadingCache<String,WeixinProxy> wpCache;

    @ServiceRedis
    @Inject
    protected CacheStorager _redisCache;

    /**
     * The cache is built only from the constructor arguments; the same-named fields are injected
     * separately after construction, and the constructor does not read them.
     */
    @Inject
    private WechatProxyService(
            IWeixinAccountService weixinAccountService
            ,@ServiceRedis CacheStorager _redisCache
    ){
        // An entry loaded at time T is rebuilt on the first get after T plus one day, so changes
        // to an account's secret reach the proxy with at most that delay.
        wpCache = CacheBuilder.newBuilder()
                .expireAfterWrite(1, TimeUnit.DAYS)
                .build(new WeixinWPCache(weixinAccountService,_redisCache));
    }

    public String getAuthorizationURL(String appid,String redirectUri, String state, String scope) throws Exception{
        WeixinProxy wp = getWeixinProxy(appid);
        return wp.getOauthApi().getUserAuthorizationURL(redirectUri, state, scope);
    }


    public WechatResponse SendweixinTmpMessage(TemplateMessage message,String appid) throws Exception{
        WeixinProxy wp = getWeixinProxy(appid);
        String result = wp.sendTmplMessage(message);
        return WechatResponse.OK(result);
    }

    public WechatResponse sendWechatTemplateMsg(String weixinid,String openid,String msgJson)throws Exception{
        TemplateMessage tplMessage = WechatTemplateMsg.createTempMessage(openid, msgJson);
        // A null template (createTempMessage could not build one from the JSON) gives FAIL "-2"
        // without any API call.
        if(tplMessage ==null){
            return WechatResponse.FAIL("-2","创建模版消息失败" );
        }
        return SendweixinTmpMessage(tplMessage,weixinid);
    }



    public ApiResult createWechatMenu(String weixinid) throws Exception {
        WeixinProxy weixinProxy = getWeixinProxy(weixinid);
        // weixinid is used as the appid cache key, so the menu service receives the proxy for that
        // same account.
        return _wechatMenuService.createWechatMenu(weixinid,weixinProxy);
    }

    public WeixinProxy getWeixinProxy(String appid) throws Exception{
        // Loader exceptions come back wrapped by Guava: checked ones in ExecutionException,
        // unchecked ones such as the IllegalArgumentException below in
        // UncheckedExecutionException.
        return wpCache.get(appid);
    }

    private static final class WeixinWPCache extends CacheLoader<String,WeixinProxy> {

        private IWeixinAccountService weixinAccountService;
        private CacheStorager redisCache;
        public WeixinWPCache(IWeixinAccountService weixinAccountService,CacheStorager redisCache){
            this.weixinAccountService = weixinAccountService;
            this.redisCache = redisCache;
        }

        @Override
        public WeixinProxy load(String key) throws Exception {
            logger.error(key);
            try{
                WeixinAccountEntity account = weixinAccountService.getAccountByAppid(key);
                // A missing account becomes an IllegalArgumentException that names the appid,
                // instead of a proxy with null credentials.
                if(account == null){
                    throw new IllegalArgumentException("get weixincount error, appid:"+key);
                }

                // The proxy gets the entity's weixinId and secret together with the shared
                // CacheStorager, so every appid's proxy uses the same storage.
                WeixinAccount weixinAccount = new WeixinAccount(account.getWeixinId(),account.getSecret());
                return new WeixinProxy(weixinAccount,redisCache);
            }
            catch (Exception e){
                logger.error(e.getMessage(),e);
                // The exception is rethrown after logging so that the cache does not keep an entry
                // for the failed appid.
                throw e;
            }
        }
    }

}
