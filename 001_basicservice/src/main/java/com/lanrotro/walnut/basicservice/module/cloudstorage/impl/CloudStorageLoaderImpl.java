package com.lanrotro.walnut.basicservice.module.cloudstorage.impl;

import com.google.common.collect.ImmutableMap;
import com.my.basicservcie.common.ServiceLoader;
import com.lanrotro.walnut.basicservice.module.cloudstorage.IStorageProcesser;

/**
 * Builds the storage processor of a name: only "upyun" has one; any other name gives null.
 */
public class CloudStorageLoaderImpl extends ServiceLoader<IStorageProcesser> {

	private final ImmutableMap<String, String> conf;

	/**
	 * @param conf	the global settings, or null when none are bound
	 */
	public CloudStorageLoaderImpl(ImmutableMap<String, String> conf) {
		this.conf = conf == null ? ImmutableMap.<String, String> of() : conf;
	}

	@Override
	public IStorageProcesser load(String key) throws Exception {
		if (IStorageProcesser._UPYUN_NAME.equals(key)) {
			return new UpyunStorageProcesser(conf);
		}
		return null;
	}
}
