package com.lanrotro.walnut.invoicingservice.module.purchase.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.invoicingservice.module.purchase.entity.PurchaseProductDetailEntity;

/**
 * Data access interface for PurchaseProductDetailEntity, with no methods of its own beyond those
 * inherited from IDao.
 */
@Dao(entityClass = PurchaseProductDetailEntity.class)
public interface IPurchaseProductDetailDao extends IDao<PurchaseProductDetailEntity> {
}
