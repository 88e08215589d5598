package com.lanrotro.walnut.invoicingservice.module.purchase.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.invoicingservice.module.purchase.entity.PurchaseTicketDetailEntity;

/**
 * Data access interface for PurchaseTicketDetailEntity; the annotation names the entity and IDao
 * provides all methods.
 */
@Dao(entityClass = PurchaseTicketDetailEntity.class)
public interface IPurchaseTicketDetailDao extends IDao<PurchaseTicketDetailEntity> {
}
