/*
 * Platform user data service contract that adds a lookup of a single user by promotion code.
 */
package com.lanrotro.walnut.basicservice.module.platform;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.platform.entity.PlatformUserEntity;

public interface IPlatformUserService extends IEntityDataService<PlatformUserEntity> {

	PlatformUserEntity getUserByPromotionCode(String code);

}
