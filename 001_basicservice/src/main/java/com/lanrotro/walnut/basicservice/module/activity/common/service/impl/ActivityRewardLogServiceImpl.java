/*
 * Looks up a reward log row by the triple of activity id, weixin user id and dolog id through the
 * inherited entity data service. That service is given this class's DAO, a Redis client from the
 * shared entity cache group and a primary key template. The same sub key template is used when
 * getSubKeys derives keys from an entity and when getActivityReward builds one from raw ids, so
 * the two stay aligned.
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
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityRewardLogEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityRewardLogService;

public class ActivityRewardLogServiceImpl extends BaseEntityDataService<ActivityRewardLogEntity> implements IActivityRewardLogService {

    private static final String VERSION = "v1.0_";
    private static final String CACHE_KEY = VERSION + "activity_reward_cache_%s";
    private static final int CACHE_TIME = TimeUtils.HOUR_DAY * 2;
    /**
     * The placeholders take activityId, weixinUserId and dologId in that order; getSubKeys and
     * getActivityReward must pass them in the same order or they address different keys.
     */
    private static final String CACHE_SUB_KEY = VERSION + "activity_reward_weixinuser_dolog_cache_%s_%s_%s";
    private static final String _cacheServiceName = "core_cache_group_entity_0";

    @ServiceRedis
    @Inject
    protected INameResourceService<IRedis> _cacheService;
    @Inject
    IActivityRewardLogDao _dao;

    public ActivityRewardLogServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, ActivityRewardLogEntity.class);
    }

    @Override
    protected IDao<ActivityRewardLogEntity> getDao() {
        return _dao;
    }

    @Override
    protected String[] getSubKeys(ActivityRewardLogEntity entity) {
        return new String[]{
            CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getActivityId(), entity.getWeixinUserId(), entity.getDologId())
        };
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
    }

    @Override
    public ActivityRewardLogEntity getActivityReward(long activityId, long weixinUserId, long dologId) {
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, activityId, weixinUserId, dologId);
        // The probe entity carries only the three index fields and is handed, with the key, to the
        // inherited getByIndex.
        ActivityRewardLogEntity param = new ActivityRewardLogEntity();
        param.setDologId(dologId);
        param.setActivityId(activityId);
        param.setWeixinUserId(weixinUserId);
        return getByIndex(param, key);
    }
}
