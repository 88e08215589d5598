/*
 * Exposes the generic entity data service for OrgUserWealthInfoEntity without adding methods.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUserWealthInfoEntity;

public interface IOrgUserWealthInfoService extends IEntityDataService<OrgUserWealthInfoEntity> {
}
