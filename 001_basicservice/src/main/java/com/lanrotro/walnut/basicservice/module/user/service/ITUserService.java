/*
 * Exposes the generic entity data service for TUserEntity without adding methods.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.TUserEntity;

public interface ITUserService extends IEntityDataService<TUserEntity> {
}
