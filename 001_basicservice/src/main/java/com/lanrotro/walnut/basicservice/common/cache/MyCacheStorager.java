package com.lanrotro.walnut.basicservice.common.cache;

import com.foxinmy.weixin4j.cache.CacheStorager;

/**
 * Cache contract built on the weixin4j CacheStorager for entries that also report their creation
 * time. CUTMS is the margin that lookups take off each entry's expiry.
 */
public interface MyCacheStorager<T extends MyCacheable> extends CacheStorager<T> {
	public long CUTMS = 60000;
	public String ALLKEY = "meitian_cache_keys"; 

	public T lookup(String cacheKey);

	public void caching(String cacheKey, T cache);

	public T evict(String cacheKey);

	public void clear();

}
