/*
 * Binds OrgUserAddressEntity to the generic IDao operations, declaring no queries of its own.
 */
package com.lanrotro.walnut.basicservice.module.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUserAddressEntity;

@Dao(entityClass = OrgUserAddressEntity.class)
public interface IOrgUserAddressDao extends IDao<OrgUserAddressEntity> {
}
