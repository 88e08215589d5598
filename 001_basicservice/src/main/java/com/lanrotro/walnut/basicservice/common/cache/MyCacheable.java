package com.lanrotro.walnut.basicservice.common.cache;

import com.foxinmy.weixin4j.cache.Cacheable;

/**
 * A cacheable value that reports its creation time, so its expiry can be computed.
 */
public interface MyCacheable extends Cacheable{

	@Override
	public long getExpires() ;
	
	 public long getCreateTime() ;
}
