/*
 * Cached entity data service for user gift bags. It supplies BaseEntityDataService with the gift
 * bag DAO, a versioned cache key format, a one-day lifetime and a named Redis client.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.user.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserGiftBagDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserGiftBagLogDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserGiftBagEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.IUserGiftBagService;

/**
 * UserGiftBagServiceImpl
 */
public class UserGiftBagServiceImpl extends BaseEntityDataService<UserGiftBagEntity>
        implements IUserGiftBagService {
    @Inject
    IUserGiftBagDao _dao;
    @Inject
    IUserGiftBagLogDao _logDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * Same prefix as the coupon service; changing it moves all gift bag cache entries to new key
     * names.
     */
    private static final String VERSION = "V1.1.1_";

    private static final String CACHE_KEY = VERSION + "user_wealth_giftbag_cache_%s";

    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    /**
     * Redis resource name, the same one the coupon service uses.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public UserGiftBagServiceImpl() {
        // Injected fields are still unset at this point, so only static settings are passed.
        super(CACHE_KEY, CACHE_TIME, UserGiftBagEntity.class);
    }

    protected IDao<UserGiftBagEntity> getDao() {
        return this._dao;
    }

    @Override
    protected String[] getSubKeys(UserGiftBagEntity userGiftBagEntity) {
        // Empty array: no extra cache keys are declared for gift bags.
        return new String[0];
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

}
