/*
 * Provides cached data access for org user wealth records: the constructor hands the primary cache
 * key pattern and a one-day TTL to BaseEntityDataService, while the overrides supply the DAO, the
 * Redis client and one secondary key per entity. Every key carries the VERSION prefix, so changing
 * that prefix moves all reads and writes to fresh keys.
 */
package com.lanrotro.walnut.basicservice.module.user.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.user.dao.IShopUserWealthInfoDao;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUserWealthInfoEntity;
import com.lanrotro.walnut.basicservice.module.user.service.IOrgUserWealthInfoService;

public class OrgUserWealthInfoServiceImpl extends BaseEntityDataService<OrgUserWealthInfoEntity> implements IOrgUserWealthInfoService {

	@Inject
	private IShopUserWealthInfoDao _eshopUserAccountDao;
	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> cacheService;
	private static final String VERSION="v1.3.1_";
	private static final String CACHE_KEY = VERSION+"ShopUserWealthInfoEntity_cache_%s";
	/**
	 * Two placeholders filled by userId and then userType, so userId 42 with userType 1 fills them
	 * as 42 and 1 in that order.
	 */
	private static final String CACHE_SUB_KEY = VERSION+"ShopUserWealthInfoEntity_sub_cache_%s_%s";
	private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
	private final String cacheServiceName = "core_cache_group_entity_0";

	@Inject
	public OrgUserWealthInfoServiceImpl(){
		super(CACHE_KEY, CACHE_TIME, OrgUserWealthInfoEntity.class);
	}
	
	@Override
	protected String[] getSubKeys(OrgUserWealthInfoEntity entity) {
		// Both values are turned into strings by concatenating with an empty string before the key
		// is built.
		String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getUserId()+"",entity.getUserType()+"");
		return new String[]{key};
	}

	protected IRedis getCacheClient() {
		// Resolves the Redis client from the injected named-resource service using the
		// core_cache_group_entity_0 group name.
		return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
	}

	@Override
	protected IDao<OrgUserWealthInfoEntity> getDao() {
		return _eshopUserAccountDao;
	}

}
