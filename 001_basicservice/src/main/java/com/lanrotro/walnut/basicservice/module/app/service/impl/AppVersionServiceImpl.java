/*
 * Looks up the latest app version for an app type. The base entity service is set up with a
 * per-entity cache key template and a day-long TTL, but currentVersion reads straight from the
 * DAO, ordering by id descending and taking the first row.
 */
package com.lanrotro.walnut.basicservice.module.app.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.app.dao.IAppVersionDao;
import com.lanrotro.walnut.basicservice.module.app.entity.AppVersionEntity;
import com.lanrotro.walnut.basicservice.module.app.service.IAppVersionService;

import java.util.List;

public class AppVersionServiceImpl extends BaseEntityDataService<AppVersionEntity> implements IAppVersionService{

	@Inject
	private IAppVersionDao _appVersionDao;
	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> cacheService;
	
	private static final String CACHE_KEY="app_version_cache_%s";

	private static final int CACHE_TIME= TimeUtils.DAY_SECONDS;
	
	private final String cacheServiceName = "core_cache_group_entity_0";
	
	@Inject
	public AppVersionServiceImpl(){
		super(CACHE_KEY, CACHE_TIME, AppVersionEntity.class);
	}
	
	@Override
	protected IDao<AppVersionEntity> getDao() {
		return _appVersionDao;
	}

	@Override
	protected String[] getSubKeys(AppVersionEntity entity) {
		return new String[]{};
	}
	
	/**
	 * Resolves the Redis client by the fixed cache group name through the injected named-resource
	 * service.
	 */
	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
	}

	@Override
	public AppVersionEntity currentVersion(Integer type) {
		AppVersionEntity param = new AppVersionEntity();
		param.setType(type);
		// Ordering by id descending puts the most recently inserted version of this type first;
		// null is returned when none match.
		List<AppVersionEntity> list = _appVersionDao.find2(param, " id desc", 0, 1);
		if(list != null && !list.isEmpty()){
			return list.get(0);
		}
		return null;
	}

}
