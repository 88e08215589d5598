/*
 * Declares the data-access interface for CorpInfoEntity, adding no methods beyond IDao.
 */
package com.lanrotro.walnut.basicservice.module.org.corp.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;

@Dao(entityClass = CorpInfoEntity.class)
public interface ICorpInfoDao extends IDao<CorpInfoEntity> {
}
