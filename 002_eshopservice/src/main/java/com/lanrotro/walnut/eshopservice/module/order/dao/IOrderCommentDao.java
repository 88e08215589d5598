/*
 * Declares data access for order comment rows, relying entirely on the generic IDao operations.
 */
package com.lanrotro.walnut.eshopservice.module.order.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderCommentEntity;

@Dao(entityClass = OrderCommentEntity.class)
public interface IOrderCommentDao extends IDao<OrderCommentEntity> {
}
