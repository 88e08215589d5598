/*
 * Declares the DAO for Barrels4ProductEntity; every operation comes from IDao, and @Dao ties it to
 * that entity class.
 */
package com.lanrotro.walnut.invoicingservice.module.barrels.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.invoicingservice.module.barrels.entity.Barrels4ProductEntity;

@Dao(entityClass = Barrels4ProductEntity.class)
public interface IBarrels4ProductDao extends IDao<Barrels4ProductEntity> {

}
