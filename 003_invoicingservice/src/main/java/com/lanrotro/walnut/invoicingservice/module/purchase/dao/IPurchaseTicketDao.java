package com.lanrotro.walnut.invoicingservice.module.purchase.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.invoicingservice.module.purchase.entity.PurchaseTicketEntity;

/**
 * Data access interface for PurchaseTicketEntity, inheriting every operation from IDao without
 * additions.
 */
@Dao(entityClass = PurchaseTicketEntity.class)
public interface IPurchaseTicketDao extends IDao<PurchaseTicketEntity> {
}
