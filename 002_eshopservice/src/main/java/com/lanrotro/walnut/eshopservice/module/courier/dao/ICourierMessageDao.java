/*
 * Data-access interface for courier messages; the @Dao annotation ties it to CourierMessageEntity,
 * and every operation comes from IDao.
 */
package com.lanrotro.walnut.eshopservice.module.courier.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierMessageEntity;

@Dao(entityClass = CourierMessageEntity.class)
public interface ICourierMessageDao extends IDao<CourierMessageEntity>{
}
