/*
 * Builds an ISMS instance for a named SMS account. It looks the name up in the configured server
 * group and copies that entry's fields into an account object. Only the type "qq" produces an
 * implementation; for any other type load returns null.
 */
package com.lanrotro.walnut.basicservice.module.sms.provider;

import com.google.common.base.Preconditions;
import com.my.basicservcie.common.ServiceLoader;
import com.my.basicservcie.redis.IRedis;
import com.lanrotro.walnut.basicservice.module.sms.ISMS;
import com.lanrotro.walnut.basicservice.module.sms.config.SmsAccount;
import com.lanrotro.walnut.basicservice.module.sms.config.xml.SmsElement;
import com.lanrotro.walnut.basicservice.module.sms.config.xml.SmsGroup;
import com.lanrotro.walnut.basicservice.module.sms.impl.SmsQQServiceImpl;

public class SmsServiceLoaderImpl extends ServiceLoader<ISMS> {
	
	private SmsGroup servers;
	private IRedis redis;
	public SmsServiceLoaderImpl(SmsGroup servers, IRedis redis) {
		Preconditions.checkNotNull(servers, "servers");
		// Checking the map here lets load call get on it without a null guard.
		Preconditions.checkNotNull(servers.getServers(), "servers.getServers");
		this.servers = servers;
		this.redis = redis;
	}
	
	@Override
	public ISMS load(String key) throws Exception {
		SmsElement server = servers.getServers().get(key);
		// An unknown key throws NullPointerException carrying this message.
		Preconditions.checkNotNull(server, "server is null");
		SmsAccount smsAccount = new SmsAccount(server.getType(),server.getCallUrl(),server.getAppKey(),server.getAppId());
		if("qq".equals(smsAccount.getType())){
			return new SmsQQServiceImpl(smsAccount, redis);
		}
		return null;
	}
	
}
