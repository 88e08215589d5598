/*
 * Service contract for corp orders that adds nothing to the generic cached entity data service.
 */
package com.lanrotro.walnut.eshopservice.module.order.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.order.entity.CorpOrderEntity;

public interface ICorpOrderService extends IEntityDataService<CorpOrderEntity> {
}
