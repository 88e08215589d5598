/*
 * DAO interface bound by the @Dao annotation to LuckDrawItemEntity, inheriting all operations from
 * the generic IDao.
 */
package com.lanrotro.walnut.basicservice.module.activity.luckydraw.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity.LuckDrawItemEntity;

@Dao(entityClass = LuckDrawItemEntity.class)
public interface ILuckDrawItemDao extends IDao<LuckDrawItemEntity> {
}
