/*
 * Declares the DAO for SupplyerInitDebtBarrelsEntity, adding nothing to IDao;
 * SupplyerInitDebtBarrelsServiceImpl returns it from getDao.
 */
package com.lanrotro.walnut.invoicingservice.module.barrels.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.invoicingservice.module.barrels.entity.SupplyerInitDebtBarrelsEntity;

@Dao(entityClass = SupplyerInitDebtBarrelsEntity.class)
public interface ISupplyerInitDebtBarrelsDao extends IDao<SupplyerInitDebtBarrelsEntity> {
}
