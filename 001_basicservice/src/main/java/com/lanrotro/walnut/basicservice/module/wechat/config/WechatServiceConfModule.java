/*
 * Lets Guice modules bind a WechatPayGroup under a caller-chosen binding annotation, either from
 * an XML string that JAXBUtil unmarshals or from an already-built group; both paths end in the
 * same instance binding.
 */
package com.lanrotro.walnut.basicservice.module.wechat.config;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.inject.AbstractModule;
import com.my.mycommon.xml.JAXBUtil;
import com.lanrotro.walnut.basicservice.module.wechat.config.xml.WechatPayGroup;

import java.lang.annotation.Annotation;

/**
 * 微信服务配置抽象模块
 * 
 *
 */
public abstract class WechatServiceConfModule extends AbstractModule {
	protected synchronized void bindPayXmlConfByAnnotation(Class<? extends Annotation> annotationType,
			String serversXml) {
		// Null or empty XML fails fast with IllegalArgumentException before any parsing.
		Preconditions.checkArgument(!Strings.isNullOrEmpty(serversXml), "serversXml");
		WechatPayGroup weixinGroup = JAXBUtil.unmarshal(WechatPayGroup.class, serversXml);
		bindPayConfByAnnotation(annotationType, weixinGroup);
	}

	protected synchronized void bindPayConfByAnnotation(Class<? extends Annotation> annotationType,
			WechatPayGroup servers) {
		Preconditions.checkArgument(servers != null, "servers");
		bind(WechatPayGroup.class).annotatedWith(annotationType).toInstance(servers);
	}
}
