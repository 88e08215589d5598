/*
 * Binds UserAddress4OrgEntity to the generic IDao operations, declaring no queries of its own.
 */
package com.lanrotro.walnut.basicservice.module.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.user.entity.UserAddress4OrgEntity;

@Dao(entityClass = UserAddress4OrgEntity.class)
public interface IUserAddress4OrgDao extends IDao<UserAddress4OrgEntity> {
}
