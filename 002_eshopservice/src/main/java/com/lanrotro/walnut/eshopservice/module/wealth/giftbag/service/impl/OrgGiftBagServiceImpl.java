/*
 * Runs the org gift bag service on the generic cached entity data service, with the same plan as
 * the coupon service. The constructor passes a parent key pattern, a one-day lifetime and the
 * entity class up to the base class. The overrides supply the DAO, the Redis client for a fixed
 * cache group, and one sub key per gift bag built by a private helper.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.giftbag.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.dao.IOrgGiftBagDao;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.entity.OrgGiftBagEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.service.IOrgGiftBagService;

public class OrgGiftBagServiceImpl extends BaseEntityDataService<OrgGiftBagEntity>
        implements IOrgGiftBagService {

    //======================================= 缓存 ==============================================================
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * Prefix for both key patterns; changing it orphans keys written under the old prefix.
     */
    private static final String VERSION = "v1.1.2_";

    //缓存父Key
    private static final String CACHE_KEY = VERSION + "OrgGiftBagServiceImpl_%s";

    /**
     * The org_giftbag_ part keeps these keys apart from the coupon and ticket sub keys, even when
     * the org and name values are the same.
     */
    private static final String CACHE_SUB_KEY = VERSION
            + "org_giftbag_OrgGiftBagServiceImpl_cache_%s_%s_%s";


    //缓存时长
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS * 1;

    //缓存服务名
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    private IOrgGiftBagDao _dao;

    @Inject
    public OrgGiftBagServiceImpl() {
        // The parent pattern keeps one %s slot unfilled. The lifetime is one day in seconds.
        super(CACHE_KEY, CACHE_TIME, OrgGiftBagEntity.class);
    }

    /**
     * Fills the three slots with orgId, orgType and name, in that order. Numbers become strings
     * through + "".
     */
    private String getGiftBagKey(OrgGiftBagEntity entity) {
        return CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getOrgId() + "",
                entity.getOrgType() + "", entity.getName());
    }

    @Override
    protected String[] getSubKeys(OrgGiftBagEntity entity) {
        // Returns exactly one sub key per entity, always wrapped in a new array.
        String key = getGiftBagKey(entity);
        return new String[]{key};
    }

    protected IRedis getCacheClient() {
        // The client is resolved on each call from the injected service by group name.
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    protected IDao<OrgGiftBagEntity> getDao() {
        return _dao;
    }

}
