/*
 * Database access for gift bag log rows, bound to UserGiftBagLogEntity through the Dao annotation
 * and inheriting all operations from IDao.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserGiftBagLogEntity;

@Dao(entityClass = UserGiftBagLogEntity.class)
public interface IUserGiftBagLogDao extends IDao<UserGiftBagLogEntity> {
}
