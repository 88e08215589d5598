package com.lanrotro.walnut.basicservice.module.activity.common.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityUserUploadFilesEntity;

/**
 * Lookup is keyed by activity, user and item id together and returns a single entity, not a list.
 * Primitive ids cannot be null.
 */
public interface IActivityUserUploadFilesService extends IEntityDataService<ActivityUserUploadFilesEntity> {

    /**
     * 获取用户活动上传资料 ActivityUserUploadFiles 实体 by activityId userId itemId
     * @param activityId
     * @param userId
     * @param itemId
     * @return
     */
    ActivityUserUploadFilesEntity getActivityUserFiles(long activityId, long userId, long itemId);


}
