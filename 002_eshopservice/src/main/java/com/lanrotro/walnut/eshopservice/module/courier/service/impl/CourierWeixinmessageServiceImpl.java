/*
 * Stores CourierWeixinmessageEntity records through the base entity data service, with a one-day
 * entity cache and no secondary index keys; addMessage simply delegates to add.
 */
package com.lanrotro.walnut.eshopservice.module.courier.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.module.courier.dao.ICourierWeixinmessageDao;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierWeixinmessageEntity;
import com.lanrotro.walnut.eshopservice.module.courier.service.ICourierWeixinmessageService;

public class CourierWeixinmessageServiceImpl extends BaseEntityDataService<CourierWeixinmessageEntity> implements ICourierWeixinmessageService{
    @Inject
    private ICourierWeixinmessageDao _courierWeixinmessageDao;
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;
    /**
     * Prefixes the cache key template, so changing it starts a fresh set of keys.
     */
    private static final String VERSION = "v1.2.2_";
    private static final String CACHE_KEY = VERSION + "courier_weixin_message_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public CourierWeixinmessageServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, CourierWeixinmessageEntity.class);
    }

    protected IDao<CourierWeixinmessageEntity> getDao() {
        return this._courierWeixinmessageDao;
    }

    /**
     * Returns an empty array, so the base class gets no index keys for these messages.
     */
    @Override
    protected String[] getSubKeys(CourierWeixinmessageEntity entity) {
        return new String[0];
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(this.cacheService, cacheServiceName);
    }

    /**
     * Unlike CourierMessageServiceImpl.addMessage, nothing is queued in Redis here; the entity is
     * only stored.
     */
    @Override
    public void addMessage(CourierWeixinmessageEntity entity) {
        this.add(entity);
    }
}
