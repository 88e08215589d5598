/*
 * Runs the org coupon service on the generic cached entity data service. The constructor gives the
 * base class a parent cache key pattern, a one-day lifetime and the entity class. The overrides
 * supply the injected DAO, a Redis client resolved by group name, and one extra cache key per
 * entity built from its org and name. This class only supplies these pieces and adds no queries of
 * its own.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.coupon.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.dao.IOrgCouponDao;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.service.IOrgCouponService;

public class OrgCouponServiceImpl extends BaseEntityDataService<OrgCouponEntity>
implements IOrgCouponService {

    @Inject
    private IOrgCouponDao _dao;

    //======================================= 缓存 ==============================================================
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * Prefix shared by both key patterns. Changing it leaves every key written under the old
     * prefix unread by this class.
     */
    private static final String VERSION = "v1.2.3_";

    //缓存父Key
    private static final String CACHE_KEY = VERSION + "org_coupon_cache_%s";

    //缓存子Key
    private static final String CACHE_SUB_KEY = VERSION + "org_coupon_OrgCouponServiceImpl_cache_%s_%s_%s";

    //缓存时长
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS * 1;

    //缓存服务名
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public OrgCouponServiceImpl() {
        // CACHE_KEY still holds one unfilled %s slot. CACHE_TIME is DAY_SECONDS times one, so one
        // day in seconds.
        super(CACHE_KEY, CACHE_TIME, OrgCouponEntity.class);
    }

    @Override
    protected String[] getSubKeys(OrgCouponEntity entity) {
        // The three %s slots of CACHE_SUB_KEY take orgId, orgType and name in that order, with the
        // two numbers turned into strings by concatenation. So two coupons with the same org and
        // name share one sub key.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getOrgId() + "",
                entity.getOrgType() + "", entity.getName());
        return new String[]{key};
    }

    protected IRedis getCacheClient() {
        // Looks up the client by the fixed group name on every call instead of holding it in a
        // field.
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    protected IDao<OrgCouponEntity> getDao() {
        return _dao;
    }
}
