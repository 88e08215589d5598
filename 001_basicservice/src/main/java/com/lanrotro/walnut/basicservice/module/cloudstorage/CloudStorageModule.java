/*
 * Wires cloud storage processors into Guice. The module binds the CloudStorage annotation and
 * IStorageProcesser type to a provider, which builds a loader from the optional global
 * configuration map and wraps it in a named-resource service. getCacheService then resolves one
 * processor by name from such a service.
 */
package com.lanrotro.walnut.basicservice.module.cloudstorage;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.name.Named;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.common.CommonNameResourceServiceImpl;
import com.my.basicservcie.intergration.guice.BasicServiceModule;
import com.lanrotro.walnut.basicservice.common.annotation.CloudStorage;
import com.lanrotro.walnut.basicservice.module.cloudstorage.impl.CloudStorageLoaderImpl;

public class CloudStorageModule {

	public static IStorageProcesser getCacheService(INameResourceService<IStorageProcesser> cacheService, String name) {
		// An unknown name throws inside the try, so it too ends up wrapped in the RuntimeException
		// along with any lookup failure.
		try {
			IStorageProcesser service = cacheService.get(name);
			if (service == null) {
				throw new IllegalArgumentException(String.format("unkown cache service name like %s", name));
			}
			return service;
		} catch (Exception e) {
			throw new RuntimeException("Cache Client get exception. name :" + name, e);
		}
	}
	
	public final static BasicServiceModule BASIC_MODULE_CLOUDSTORAGE_SERVICE = new BasicServiceModule() {

		@Override
		protected void configure() {
			bindBasicService(CloudStorage.class,IStorageProcesser.class,CloudStorageServiceProvider.class);
		}
	};
	
	public final static class CloudStorageServiceProvider implements Provider<INameResourceService<IStorageProcesser>>{
		/**
		 * Optional injection: if no map named APP.GLOBAL.CONF is bound, conf stays null and is
		 * passed to the loader as is.
		 */
		@Inject(optional=true)
		@Named("APP.GLOBAL.CONF")
		private ImmutableMap<String,String> conf;

		@Override
		public INameResourceService<IStorageProcesser> get() {
			CloudStorageLoaderImpl loader = new CloudStorageLoaderImpl(conf);
			return new CommonNameResourceServiceImpl<IStorageProcesser>(loader);
		}
	}
}
