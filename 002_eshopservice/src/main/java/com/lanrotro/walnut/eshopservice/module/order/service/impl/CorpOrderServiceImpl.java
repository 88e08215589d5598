/*
 * Caches corp order entities in Redis on top of the generic entity data service, reading and
 * writing through the corp order DAO. Each entity is also indexed under a secondary key built from
 * its order code.
 */
package com.lanrotro.walnut.eshopservice.module.order.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.module.order.dao.ICorpOrderDao;
import com.lanrotro.walnut.eshopservice.module.order.entity.CorpOrderEntity;
import com.lanrotro.walnut.eshopservice.module.order.service.ICorpOrderService;

public class CorpOrderServiceImpl extends BaseEntityDataService<CorpOrderEntity> implements ICorpOrderService {
    @Inject
    private ICorpOrderDao _corpOrderDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;
    /**
     * Prefixed to both key patterns, so changing it moves every entry to new keys and leaves
     * earlier cached values unread.
     */
    private static final String VERSION="V1.4.9_";
    private static final String CACHE_KEY = VERSION+"corp_order_cache_%s";
    private static final String CACHE_SUB_KEY = VERSION+"corp_order_ordercode_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public CorpOrderServiceImpl() {
        // Hands the base class the primary key pattern and an expiry of one day in seconds.
        super(CACHE_KEY, CACHE_TIME, CorpOrderEntity.class);
    }

    @Override
    protected String[] getSubKeys(CorpOrderEntity item) {
        // The %s slot takes the order code, so orders that share a code map to the same secondary
        // key.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, item.getCode());
        return new String[]{key};
    }

    protected IRedis getCacheClient() {
        // Resolves the Redis client for the named cache group on each call; the same group name is
        // used by the other order services here, and their distinct key prefixes keep their
        // entries apart.
        return CacheUtils.getRedisCacheClient(this.cacheService, cacheServiceName);
    }

    protected IDao<CorpOrderEntity> getDao() {
        return _corpOrderDao;
    }
}
