/*
 * Cached data service for hasten-order log entities. The base class is given a key pattern, a
 * one-day lifetime and the entity class, and it calls back into this class for the DAO, the Redis
 * client and the sub-keys. The Redis client is resolved from the injected named resource service
 * using a fixed group name.
 */
package com.lanrotro.walnut.basicservice.module.kf.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.kf.IKFHastenOrderLogService;
import com.lanrotro.walnut.basicservice.module.kf.dao.IKFHastenOrderLogDao;
import com.lanrotro.walnut.basicservice.module.kf.entity.KFHastenOrderLogEntity;

public class KFHastenOrderLogServiceImpl extends BaseEntityDataService<KFHastenOrderLogEntity> implements IKFHastenOrderLogService {
    @Inject
    private IKFHastenOrderLogDao _dao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * Prefixed to the cache key, so changing it moves every entry to a new key space and entries
     * cached under the old prefix are no longer read.
     */
    private static final String VERSION = "v1.0.2_";

    private static final String CACHE_KEY = VERSION+"kf_hastenlog_cache_%s";

    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public KFHastenOrderLogServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, KFHastenOrderLogEntity.class);
    }

    @Override
    protected String[] getSubKeys(KFHastenOrderLogEntity entity) {
        // No sub-keys are supplied to the base class for this entity.
        return new String[0];
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(this.cacheService, cacheServiceName);
    }

    @Override
    protected IDao<KFHastenOrderLogEntity> getDao() {
        return this._dao;
    }

}
