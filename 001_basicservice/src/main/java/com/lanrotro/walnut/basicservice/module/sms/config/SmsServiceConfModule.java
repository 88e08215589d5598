/*
 * Guice module base that turns an SMS server group into an injectable binding under an annotation
 * chosen by the subclass. The XML method rejects a null or empty string, unmarshals it into a
 * group and hands it to the object method, which does the actual binding.
 */
package com.lanrotro.walnut.basicservice.module.sms.config;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.inject.AbstractModule;
import com.my.mycommon.xml.JAXBUtil;
import com.lanrotro.walnut.basicservice.module.sms.config.xml.SmsGroup;

import java.lang.annotation.Annotation;

public abstract class SmsServiceConfModule extends AbstractModule{
	protected synchronized void bindPayXmlConfByAnnotation(
			Class<? extends Annotation> annotation, String serversXml) {
		Preconditions.checkArgument(!Strings.isNullOrEmpty(serversXml),
				"serversXml");
		SmsGroup servers = JAXBUtil.unmarshal(SmsGroup.class, serversXml);

		bindPayConfByAnnotation(annotation, servers);
	}
	protected synchronized void bindPayConfByAnnotation(
			Class<? extends Annotation> annotation, SmsGroup servers) {
		Preconditions.checkArgument(servers != null, "servers");
		// Binding one annotation twice makes Guice fail when the injector is created, so each
		// annotation should be used once.
		bind(SmsGroup.class).annotatedWith(annotation).toInstance(servers);
	}
}
