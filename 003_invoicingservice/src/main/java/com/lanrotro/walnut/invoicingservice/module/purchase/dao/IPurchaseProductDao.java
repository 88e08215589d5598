package com.lanrotro.walnut.invoicingservice.module.purchase.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.invoicingservice.module.purchase.entity.PurchaseProductEntity;

/**
 * Adds no methods; data access for PurchaseProductEntity comes only from IDao.
 */
@Dao(entityClass = PurchaseProductEntity.class)
public interface IPurchaseProductDao extends IDao<PurchaseProductEntity> {
}
