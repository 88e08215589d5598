/*
 * Binds OrgUser4TelephoneEntity to the generic IDao operations, declaring no queries of its own.
 */
package com.lanrotro.walnut.basicservice.module.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;

@Dao(entityClass = OrgUser4TelephoneEntity.class)
public interface IShopUser4TelephoneDao extends IDao<OrgUser4TelephoneEntity> {
}
