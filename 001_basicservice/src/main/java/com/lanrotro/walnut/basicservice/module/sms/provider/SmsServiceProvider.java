/*
 * Guice provider for the named SMS service resource. Each call to get pairs the injected server
 * group with a Redis client taken from the cache service, creates a new loader, and wraps it in
 * the common name-resource service.
 */
package com.lanrotro.walnut.basicservice.module.sms.provider;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.name.Named;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.common.CommonNameResourceServiceImpl;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.utils.CacheUtils;
import com.lanrotro.walnut.basicservice.common.annotation.ServiceSms;
import com.lanrotro.walnut.basicservice.module.sms.ISMS;
import com.lanrotro.walnut.basicservice.module.sms.config.xml.SmsGroup;

public class SmsServiceProvider implements Provider<INameResourceService<ISMS>> {
	@Inject
	@ServiceSms
	private SmsGroup servers;
	/**
	 * With optional injection this field stays null when no such binding exists, and get never
	 * reads it.
	 */
	@Inject(optional = true)
	@Named("APP.GLOBAL.CONF")
	private ImmutableMap<String, String> conf;
	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> cacheService;
	/**
	 * Redis group name passed to CacheUtils to pick the client that stores verification codes.
	 */
	private final String cacheServiceName = "core_cache_group_entity_0";
	@Override
	public INameResourceService<ISMS> get() {
		// The Redis client is resolved when get runs, not at injection, so the cache service must
		// be able to supply this group at that point.
		SmsServiceLoaderImpl smsServiceLoader = new SmsServiceLoaderImpl(servers,getCacheClient());
		return new CommonNameResourceServiceImpl<ISMS>(smsServiceLoader);
	}
	/**
	 * 获取关联的缓存客户端
	 * 
	 * @return 缓存客户端
	 */
	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
	}


}
