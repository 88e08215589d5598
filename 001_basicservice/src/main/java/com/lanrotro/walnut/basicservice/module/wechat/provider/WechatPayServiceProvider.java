/*
 * Guice provider that makes a named-resource service of IWechatPay clients out of the injected
 * WechatPayGroup configuration. Each get() call wraps a new WeichatPayServiceLoaderImpl around the
 * configured servers and hands that loader to CommonNameResourceServiceImpl, which resolves keys
 * through it.
 */
package com.lanrotro.walnut.basicservice.module.wechat.provider;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.name.Named;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.common.CommonNameResourceServiceImpl;
import com.lanrotro.walnut.basicservice.common.annotation.ServiceWechat;
import com.lanrotro.walnut.basicservice.module.wechat.config.xml.WechatPayGroup;
import com.lanrotro.walnut.basicservice.module.wechat.service.IWechatPay;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WechatPayServiceProvider  implements Provider<INameResourceService<IWechatPay>> {

    protected final static Logger logger = LoggerFactory.getLogger(WechatPayServiceProvider.class);

    @Inject
    @ServiceWechat
    private WechatPayGroup servers;

    @Inject(optional=true)
    @Named("APP.GLOBAL.CONF")
    private ImmutableMap<String,String> conf;

    @Override
    public INameResourceService<IWechatPay> get() {
        // The loader constructor rejects a null group or a null server map, so a missing
        // configuration fails here, when the service is built, and not on first lookup.
        WeichatPayServiceLoaderImpl wechatServiceLoader = new WeichatPayServiceLoaderImpl(servers);
        return new CommonNameResourceServiceImpl<IWechatPay>(wechatServiceLoader);
    }
}
