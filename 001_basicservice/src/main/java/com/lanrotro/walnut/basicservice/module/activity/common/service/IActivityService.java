/*
 * Service contract for activity info entities that adds nothing to IEntityDataService;
 * ActivityModule binds it to ActivityServiceImpl.
 */
package com.lanrotro.walnut.basicservice.module.activity.common.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.SilasActivityInfoEntity;

public interface IActivityService extends IEntityDataService<SilasActivityInfoEntity> {

}
