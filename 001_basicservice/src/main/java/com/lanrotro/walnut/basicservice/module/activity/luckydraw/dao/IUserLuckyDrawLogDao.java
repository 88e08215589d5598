/*
 * DAO interface bound by the @Dao annotation to UserLuckyDrawLogEntity, inheriting all operations
 * from the generic IDao.
 */
package com.lanrotro.walnut.basicservice.module.activity.luckydraw.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity.UserLuckyDrawLogEntity;

@Dao(entityClass = UserLuckyDrawLogEntity.class)
public interface IUserLuckyDrawLogDao extends IDao<UserLuckyDrawLogEntity> {
}
