package com.lanrotro.walnut.eshopservice.module.wealth.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserGiftBagEntity;

/**
 * IUserGiftBagService
 */
public interface IUserGiftBagService extends IEntityDataService<UserGiftBagEntity> {
}
