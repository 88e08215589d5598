/*
 * Entity data service contract for hasten-order log entities, with every operation inherited from
 * the generic interface.
 */
package com.lanrotro.walnut.basicservice.module.kf;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.kf.entity.KFHastenOrderLogEntity;

public interface IKFHastenOrderLogService extends IEntityDataService<KFHastenOrderLogEntity> {
}
