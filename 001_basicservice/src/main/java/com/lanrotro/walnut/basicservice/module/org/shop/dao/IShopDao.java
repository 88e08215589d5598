/*
 * Declares the data-access interface for ShopInfoEntity, adding no methods beyond IDao.
 */
package com.lanrotro.walnut.basicservice.module.org.shop.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;

@Dao(entityClass = ShopInfoEntity.class)
public interface IShopDao extends IDao<ShopInfoEntity> {
}
