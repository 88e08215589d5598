/*
 * Entity data service for DicCommonTypeEntity. It gives BaseEntityDataService a cache key pattern,
 * a one-day lifetime and the entity class. It also supplies the injected DAO and a Redis client
 * taken from a named cache group.
 */
package com.lanrotro.walnut.basicservice.module.dic.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.dic.dao.IDicCommonTypeDao;
import com.lanrotro.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;
import com.lanrotro.walnut.basicservice.module.dic.service.IDicCommonTypeService;

public class DicCommonTypeServiceImpl extends BaseEntityDataService<DicCommonTypeEntity> implements IDicCommonTypeService {

    @Inject
    private IDicCommonTypeDao _dao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.0.0_";
    /**
     * The %s slot is filled in for each entity. Changing VERSION changes every key built from this
     * pattern, so entries stored under the old prefix are no longer found.
     */
    private static final String CACHE_KEY = VERSION + "dic_common_type_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    /**
     * This is the injection constructor. Guice injects the fields after it returns, so the super
     * call must not depend on _dao or cacheService.
     */
    @Inject
    public DicCommonTypeServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, DicCommonTypeEntity.class);
    }

    /**
     * Returns an empty array, so the base class derives no sub-keys from an entity.
     */
    @Override
    protected String[] getSubKeys(DicCommonTypeEntity entity) {
        return new String[0];
    }

    /**
     * Looks up the Redis client for the core_cache_group_entity_0 group on every call instead of
     * holding it in a field.
     */
    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    protected IDao<DicCommonTypeEntity> getDao() {
        return _dao;
    }
}
