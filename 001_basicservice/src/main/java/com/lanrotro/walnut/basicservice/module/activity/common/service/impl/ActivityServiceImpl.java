/*
 * Data service for activity info entities that plugs this class's DAO, a one-day cache lifetime
 * and the shared entity cache group into the inherited base service. It adds no lookup methods of
 * its own and defines no secondary keys, so entities are reached only through the primary key
 * template.
 */
package com.lanrotro.walnut.basicservice.module.activity.common.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.activity.common.dao.IActivityRewardLogDao;
import com.lanrotro.walnut.basicservice.module.activity.common.dao.IActivityUserDao;
import com.lanrotro.walnut.basicservice.module.activity.common.dao.ISilasActivityInfoDao;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.SilasActivityInfoEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityService;

public class ActivityServiceImpl extends BaseEntityDataService<SilasActivityInfoEntity> implements IActivityService {

    private static final String VERSION = "v1.0_";
    private static final String CACHE_KEY = VERSION + "activity_silas_cache_%s";
    /**
     * The lifetime is TimeUtils.DAY_SECONDS, unlike the sibling services, which use twice
     * TimeUtils.HOUR_DAY.
     */
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private static final String _cacheServiceName = "core_cache_group_entity_0";

    @ServiceRedis
    @Inject
    protected INameResourceService<IRedis> _cacheService;
    @Inject
    ISilasActivityInfoDao _dao;
    @Inject
    IActivityRewardLogDao _activityRewardLogDao;
    @Inject
    IActivityUserDao _activityUserDao;

    public ActivityServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, SilasActivityInfoEntity.class);
    }

    @Override
    protected IDao<SilasActivityInfoEntity> getDao() {
        return _dao;
    }

    @Override
    protected String[] getSubKeys(SilasActivityInfoEntity silasActivityInfoEntity) {
        // The array is empty because this entity has no secondary index keys, so nothing beyond
        // the primary key is derived from it.
        return new String[0];
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
    }

}
