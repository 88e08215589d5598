/*
 * Data-access interface for CourierWeixinmessageEntity records; the @Dao annotation binds the
 * entity, and every operation is inherited from IDao.
 */
package com.lanrotro.walnut.eshopservice.module.courier.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierWeixinmessageEntity;

@Dao(entityClass = CourierWeixinmessageEntity.class)
public interface ICourierWeixinmessageDao extends IDao<CourierWeixinmessageEntity>{
}
