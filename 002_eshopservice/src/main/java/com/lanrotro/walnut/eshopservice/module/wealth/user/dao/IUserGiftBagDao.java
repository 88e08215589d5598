/*
 * Database access for user gift bag rows, bound to UserGiftBagEntity through the Dao annotation
 * and the generic IDao operations.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserGiftBagEntity;

@Dao(entityClass = UserGiftBagEntity.class)
public interface IUserGiftBagDao extends IDao<UserGiftBagEntity> {
}
