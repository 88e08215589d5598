/*
 * Serves short-URL records through the cached entity base class, supplying its DAO, Redis client
 * and key patterns. It also registers the URL as an extra cache key beside the entity key.
 */
package com.lanrotro.walnut.basicservice.module.shorturl.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.shorturl.dao.IShortURLDao;
import com.lanrotro.walnut.basicservice.module.shorturl.entity.ShortURLEntity;
import com.lanrotro.walnut.basicservice.module.shorturl.service.IShortUrlService;

public class ShortUrlServiceImpl extends BaseEntityDataService<ShortURLEntity> implements IShortUrlService {
	static final String VERSION="v1.0_";
	/**
	 * Package-visible, so other classes in this package can build the same URL sub key.
	 */
	static final String CACHE_SUB_KEY =VERSION+"short_url_cache_url_%s";
	private static final String CACHE_KEY = VERSION+"short_url_cache_%s";
	private static final int CACHE_TIME = TimeUtils.SECONDS_HOUR*4;
	private static final String _cacheServiceName="core_cache_group_entity_0";
	
	@Inject IShortURLDao _dao;
	@Inject 
	@ServiceRedis
	protected INameResourceService<IRedis> _cacheService;
	
	
	@Inject
	public ShortUrlServiceImpl(){
		super(CACHE_KEY,CACHE_TIME,ShortURLEntity.class);
	}
	
	protected IDao<ShortURLEntity> getDao(){
		return _dao;
	}
	
	@Override
	protected String[] getSubKeys(ShortURLEntity entity){
		// Builds one sub key per entity from its URL, so two entities with the same URL map to the
		// same key.
		String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY,entity.getUrl());
		return new String[]{
				subkey
		};
	}
	
	protected IRedis getCacheClient() {
		// Uses the same Redis group name as the product services.
		return CacheUtils.getRedisCacheClient(_cacheService,_cacheServiceName);
	}

}
