/*
 * Declares data access for GroupGoodsEntity through @Dao, using only the inherited IDao
 * operations.
 */
package com.lanrotro.walnut.eshopservice.module.product.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.product.entity.GroupGoodsEntity;

@Dao(entityClass = GroupGoodsEntity.class)
public interface IGroupGoodsDao extends IDao<GroupGoodsEntity> {
}
