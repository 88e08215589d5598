/*
 * Exposes the generic entity data service for OrgMemberEntity without adding methods.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgMemberEntity;

public interface IOrgMemberService extends IEntityDataService<OrgMemberEntity> {
}
