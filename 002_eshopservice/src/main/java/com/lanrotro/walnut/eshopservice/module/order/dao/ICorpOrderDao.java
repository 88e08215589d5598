/*
 * Declares data access for corp order rows, relying entirely on the generic IDao operations with
 * no queries of its own.
 */
package com.lanrotro.walnut.eshopservice.module.order.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.order.entity.CorpOrderEntity;

@Dao(entityClass = CorpOrderEntity.class)
public interface ICorpOrderDao extends IDao<CorpOrderEntity> {
}
