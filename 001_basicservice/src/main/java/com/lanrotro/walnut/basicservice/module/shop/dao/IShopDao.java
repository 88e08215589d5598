package com.lanrotro.walnut.basicservice.module.shop.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.shop.entity.ShopEntity;

/**
 * 门店操作接口
 */
@Dao(entityClass = ShopEntity.class)
public interface IShopDao extends IDao<ShopEntity> {
}
