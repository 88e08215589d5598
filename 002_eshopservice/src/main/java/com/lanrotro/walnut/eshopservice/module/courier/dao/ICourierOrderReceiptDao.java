/*
 * Data-access interface for courier order receipts; the @Dao annotation ties it to
 * CourierOrderReceiptEntity, and every operation comes from IDao.
 */
package com.lanrotro.walnut.eshopservice.module.courier.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierOrderReceiptEntity;

@Dao(entityClass = CourierOrderReceiptEntity.class)
public interface ICourierOrderReceiptDao extends IDao<CourierOrderReceiptEntity>{
}
