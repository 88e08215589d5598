/*
 * Fetches the participation record of one weixin user in one activity through the inherited entity
 * data service, keyed by the pair of activity id and user id. The class supplies the DAO, a Redis
 * client from the shared entity cache group and one sub key per entity. getActivityUser rebuilds
 * that same sub key from raw ids, so a lookup lands on the key derived from stored entities.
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
import com.lanrotro.walnut.basicservice.module.activity.common.dao.IActivityUserDao;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityUserEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityUserService;

public class ActivityUserServiceImpl extends BaseEntityDataService<ActivityUserEntity> implements IActivityUserService {

    private static final String VERSION = "v1.0_";
    private static final String CACHE_KEY = VERSION + "silasactivity_user_weixin_cache_%s";
    private static final int CACHE_TIME = TimeUtils.HOUR_DAY * 2;
    /**
     * There are two placeholders, activityId then weixinUserId, and both getSubKeys and
     * getActivityUser fill them in that order.
     */
    private static final String CACHE_SUB_KEY = VERSION + "silasactivity_user_activity_cache_%s_%s";
    private static final String _cacheServiceName = "core_cache_group_entity_0";

    @ServiceRedis
    @Inject
    protected INameResourceService<IRedis> _cacheService;
    @Inject
    IActivityUserDao _dao;

    public ActivityUserServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, ActivityUserEntity.class);
    }

    @Override
    protected IDao<ActivityUserEntity> getDao() {
        return _dao;
    }

    @Override
    protected String[] getSubKeys(ActivityUserEntity entity) {
        return new String[]{
            CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getActivityId(), entity.getWeixinUserId())
        };
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
    }

    @Override
    public ActivityUserEntity getActivityUser(long activityId, long weixinUserId) {
        // For activity 3 and user 8 the key is built from (3, 8), the same arguments getSubKeys
        // would take from an entity with those ids, so both paths address one entry.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, activityId, weixinUserId);
        ActivityUserEntity param = new ActivityUserEntity();
        param.setWeixinUserId(weixinUserId);
        param.setActivityId(activityId);
        return getByIndex(param, key);
    }
}
