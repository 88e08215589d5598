/*
 * Platform user DAO with no custom queries; @Dao ties it to PlatformUserEntity and IDao supplies
 * the operations.
 */
package com.lanrotro.walnut.basicservice.module.platform.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.platform.entity.PlatformUserEntity;

@Dao(entityClass = PlatformUserEntity.class)
public interface IPlatformUserDao extends IDao<PlatformUserEntity> {

}
