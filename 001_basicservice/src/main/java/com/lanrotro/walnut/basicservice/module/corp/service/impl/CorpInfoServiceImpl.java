/*
 * Company-info entity service built on the generic cached data service. The constructor hands the
 * base class the key pattern, a one-day expiry and the entity class. getDao supplies the DAO, and
 * getCacheClient supplies the Redis client for the named cache group.
 */
package com.lanrotro.walnut.basicservice.module.corp.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.corp.dao.ICorpInfoDao;
import com.lanrotro.walnut.basicservice.module.corp.entity.CorpInfoEntity;
import com.lanrotro.walnut.basicservice.module.corp.service.ICorpInfoService;

/**
 * 公司信息操作的实现类
 */
public class CorpInfoServiceImpl extends BaseEntityDataService<CorpInfoEntity> implements ICorpInfoService{

    @Inject
    private ICorpInfoDao _corpDao;
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.0_";
    /**
     * The version prefix is part of every key, so changing VERSION puts all company entries under
     * new key strings and leaves the old ones unread.
     */
    private static final String CACHE_KEY = VERSION + "shop_company_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    /**
     * This is the same group name ShopServiceImpl uses, so both services draw their client from
     * one group.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public CorpInfoServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, CorpInfoEntity.class);
    }

    @Override
    protected String[] getSubKeys(CorpInfoEntity entity) {
        // An empty array means companies get no secondary cache keys, only the primary key built
        // from CACHE_KEY.
        return new String[0];
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    protected IDao<CorpInfoEntity> getDao() {
        return _corpDao;
    }

    @Override
    public void delFromCache(CorpInfoEntity entity) {
        super.delFromCache(entity);
    }
}
