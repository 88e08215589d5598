package com.lanrotro.walnut.basicservice.module.activity.common.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityUserEntity;

/**
 * One user's record within one activity is found by both ids. Primitive longs mean neither can be
 * null.
 */
public interface IActivityUserService extends IEntityDataService<ActivityUserEntity> {
    /**
     * 获取用户活动 ActivityUser 实体 by activityId userId
     * @param activityId
     * @param userId
     * @return
     */
    ActivityUserEntity getActivityUser(long activityId, long userId);
}
