/*
 * Keeps cache entries in a thread-safe in-memory map and returns them only while they are more
 * than CUTMS short of expiry. Expired entries are not removed by lookup; they stay in the map
 * until evict or clear is called.
 */
package com.lanrotro.walnut.basicservice.common.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryCacheStorager<T extends MyCacheable> implements MyCacheStorager<T>{

	private final Map<String, T> CONMAP = new ConcurrentHashMap<String, T>();
	
	@Override
	public T lookup(String cacheKey) {
		
		T cache = CONMAP.get(cacheKey);
		// Entries are treated as expired CUTMS (60000) early. For example, createTime 0 and
		// expires 120000 give 60000, so the entry is returned only while currentTimeMillis is
		// below 60000.
		if(cache != null && (cache.getCreateTime() + cache.getExpires()-CUTMS) > System.currentTimeMillis()) {
			return cache;
		}
		return null;
	}

	@Override
	public void caching(String cacheKey, T cache) {
		CONMAP.put(cacheKey, cache);
	}

	@Override
	public T evict(String cacheKey) {
		
		return CONMAP.remove(cacheKey);
	}

	@Override
	public void clear() {
		CONMAP.clear();		
	}
	
	

}
