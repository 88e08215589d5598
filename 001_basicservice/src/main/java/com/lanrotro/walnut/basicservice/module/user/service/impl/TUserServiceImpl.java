/*
 * Provides cached data access for TUserEntity records through BaseEntityDataService, supplying the
 * ITUserDao, a Redis client from the core_cache_group_entity_0 group and an id-based key pattern
 * with a one-hour TTL. No secondary keys are defined, so the id pattern is the only cache key this
 * class contributes.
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
import com.lanrotro.walnut.basicservice.module.user.dao.ITUserDao;
import com.lanrotro.walnut.basicservice.module.user.entity.TUserEntity;
import com.lanrotro.walnut.basicservice.module.user.service.ITUserService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TUserServiceImpl extends BaseEntityDataService<TUserEntity> implements ITUserService {
	protected static final Logger logger = LoggerFactory.getLogger(TUserServiceImpl.class);

	@Inject
	private ITUserDao _dao;
	private static final String VERSION="v1.3.1_";
	/**
	 * One hour, shorter than the day used by the wealth, telephone and address services in this
	 * package; public so other code can read it.
	 */
	public static final int _CACHE_TIME =TimeUtils.SECONDS_HOUR;
	private static final String _CACHE_KEY = VERSION+"tuser_cache_id_%s";
	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> _cacheService;

	private final String _cacheServiceName = "core_cache_group_entity_0";

	@Inject
	public TUserServiceImpl(){
		super(_CACHE_KEY, _CACHE_TIME, TUserEntity.class);
	}
	
	
	@Override
	protected IDao<TUserEntity> getDao() {
		return _dao;
	}

	@Override
	protected String[] getSubKeys(TUserEntity tUserEntity) {
		// An empty array, not null, tells the base service that this entity has no secondary index
		// keys.
		return new String[0];
	}

	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
	}

}
