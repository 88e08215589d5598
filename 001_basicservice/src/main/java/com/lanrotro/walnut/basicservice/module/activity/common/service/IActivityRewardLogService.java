package com.lanrotro.walnut.basicservice.module.activity.common.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityRewardLogEntity;

/**
 * The reward is found by activity, user and reward id together. The ids are primitive longs, so
 * none can be null.
 */
public interface IActivityRewardLogService extends IEntityDataService<ActivityRewardLogEntity> {
    /**
     * 获取用户活动奖励 ActivityReward 实体 by activityId userId rewardId
     * @param activityId
     * @param userId
     * @param rewardId
     * @return
     */
    ActivityRewardLogEntity getActivityReward(long activityId, long userId, long rewardId);
}
