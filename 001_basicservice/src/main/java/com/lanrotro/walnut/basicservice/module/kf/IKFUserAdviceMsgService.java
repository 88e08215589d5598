/*
 * Entity data service contract for user advice message entities; it adds nothing to the generic
 * interface.
 */
package com.lanrotro.walnut.basicservice.module.kf;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.kf.entity.KFUserAdviceMsgEntity;

public interface IKFUserAdviceMsgService extends IEntityDataService<KFUserAdviceMsgEntity> {
}
