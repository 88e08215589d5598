/*
 * Fetches a user's upload-files record for one activity and one day through the inherited entity
 * data service. Records are indexed by activity id, weixin user id and day time. getSubKeys
 * derives that key from an entity and getActivityUserFiles builds it from raw ids with the same
 * template, so both address the same cache entry. The class supplies the DAO and a Redis client
 * from the shared entity cache group.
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
import com.lanrotro.walnut.basicservice.module.activity.common.dao.IActivityUserUploadFilesDao;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityUserUploadFilesEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityUserUploadFilesService;

public class ActivityUserUploadFilesServiceImpl extends BaseEntityDataService<ActivityUserUploadFilesEntity> implements IActivityUserUploadFilesService {

    private static final String VERSION = "v1.0_";
    private static final String CACHE_KEY = VERSION + "silasactivity_user_uploadfiles_weixin_cache_%s";
    private static final int CACHE_TIME = TimeUtils.HOUR_DAY * 2;
    /**
     * The placeholders take activityId, weixinUserId and dayTime in that order; a different day
     * value yields a separate entry, so one user has one key per day.
     */
    private static final String CACHE_SUB_KEY = VERSION + "silasactivity_user_activity_uploadfiles_cache_%s_%s_%s";
    private static final String _cacheServiceName = "core_cache_group_entity_0";

    @ServiceRedis
    @Inject
    protected INameResourceService<IRedis> _cacheService;
    @Inject
    IActivityUserUploadFilesDao _dao;

    public ActivityUserUploadFilesServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, ActivityUserUploadFilesEntity.class);
    }

    @Override
    protected IDao<ActivityUserUploadFilesEntity> getDao() {
        return _dao;
    }

    @Override
    protected String[] getSubKeys(ActivityUserUploadFilesEntity entity) {
        return new String[]{
            CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getActivityId(), entity.getWeixinUserId(), entity.getDayTime())
        };
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
    }

    @Override
    public ActivityUserUploadFilesEntity getActivityUserFiles(long activityId, long weixinUserId, long daytime) {
        // The daytime argument must be given in the same form as the stored entity's dayTime,
        // since any difference produces a different key.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, activityId, weixinUserId, daytime);
        ActivityUserUploadFilesEntity param = new ActivityUserUploadFilesEntity();
        param.setWeixinUserId(weixinUserId);
        param.setActivityId(activityId);
        param.setDayTime(daytime);
        return getByIndex(param, key);
    }
}
