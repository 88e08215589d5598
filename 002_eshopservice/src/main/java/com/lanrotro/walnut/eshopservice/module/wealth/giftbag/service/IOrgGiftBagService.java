/*
 * Service contract for OrgGiftBagEntity; it adds nothing to the generic entity data service it
 * extends.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.giftbag.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.entity.OrgGiftBagEntity;

public interface IOrgGiftBagService extends IEntityDataService<OrgGiftBagEntity> {

}
