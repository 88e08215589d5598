/*
 * Binds OrgUser4WeixinEntity to the generic IDao operations, declaring no queries of its own.
 */
package com.lanrotro.walnut.basicservice.module.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;

@Dao(entityClass = OrgUser4WeixinEntity.class)
public interface IShopUser4WeixinDao extends IDao<OrgUser4WeixinEntity> {
}
