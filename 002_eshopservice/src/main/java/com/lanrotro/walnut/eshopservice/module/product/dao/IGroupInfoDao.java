/*
 * Declares data access for GroupInfoEntity through @Dao, using only the inherited IDao operations.
 */
package com.lanrotro.walnut.eshopservice.module.product.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.product.entity.GroupInfoEntity;

@Dao(entityClass = GroupInfoEntity.class)
public interface IGroupInfoDao extends IDao<GroupInfoEntity> {
}
