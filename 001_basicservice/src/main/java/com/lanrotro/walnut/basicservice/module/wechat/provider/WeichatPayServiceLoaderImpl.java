/*
 * Turns a configuration key into an IWechatPay client. The key selects a WechatPayElement from the
 * group's server map, its account fields are copied into a WeixinPayAccount, and a WeixinPayProxy
 * built on that account is wrapped in WechatPayImpl. The constructor checks the group and its map
 * once, so load only has to deal with unknown keys.
 */
package com.lanrotro.walnut.basicservice.module.wechat.provider;

import com.foxinmy.weixin4j.model.WeixinPayAccount;
import com.foxinmy.weixin4j.payment.WeixinPayProxy;
import com.google.common.base.Preconditions;
import com.my.basicservcie.common.ServiceLoader;
import com.lanrotro.walnut.basicservice.module.wechat.config.xml.WechatPayElement;
import com.lanrotro.walnut.basicservice.module.wechat.config.xml.WechatPayGroup;
import com.lanrotro.walnut.basicservice.module.wechat.service.IWechatPay;
import com.lanrotro.walnut.basicservice.module.wechat.service.impl.WechatPayImpl;

public class WeichatPayServiceLoaderImpl extends ServiceLoader<IWechatPay> {

    private final WechatPayGroup servers;

    public WeichatPayServiceLoaderImpl(WechatPayGroup servers){
        // Both checks throw NullPointerException with the given label, so a bad configuration is
        // reported when the loader is created.
        Preconditions.checkNotNull(servers,"servers");
        Preconditions.checkNotNull(servers.getServers(),"servers.getServers");
        this.servers = servers;
    }

    @Override
    public IWechatPay load(String key) throws Exception{
        WechatPayElement server = servers.getServers().get(key);
        // An unknown key gives a null element, and this check turns it into a NullPointerException
        // with the message "server is null".
        Preconditions.checkNotNull(server,"server is null");

        // The arguments are positional, so their order must match the WeixinPayAccount constructor
        // exactly; swapping two strings compiles but builds a wrong account.
        WeixinPayAccount payAccount = new WeixinPayAccount(
                server.getAccountId()
                ,server.getSecret()
                ,server.getPaySignKey()
                ,server.getMchId()
                ,server.getCertificateKey()
                ,server.getCertificateFile()
                ,server.getDeviceInfo()
                ,server.getPartnerId()
                ,server.getSubId()
                ,server.getSubMchId());
        WeixinPayProxy payProxy = new WeixinPayProxy(payAccount);
        return new WechatPayImpl(payProxy);
    }
}
