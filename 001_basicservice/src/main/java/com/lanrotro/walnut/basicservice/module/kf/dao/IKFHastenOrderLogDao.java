/*
 * Hasten-order log DAO: the annotation names its entity class and the generic DAO interface
 * supplies all operations.
 */
package com.lanrotro.walnut.basicservice.module.kf.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.kf.entity.KFHastenOrderLogEntity;

@Dao(entityClass = KFHastenOrderLogEntity.class )
public interface IKFHastenOrderLogDao extends IDao<KFHastenOrderLogEntity> {
}
