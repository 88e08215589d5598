/*
 * Data access interface for ShopInventoryEntity that adds no methods, so every operation comes
 * from IDao.
 */
package com.lanrotro.walnut.invoicingservice.module.invoicing.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.invoicingservice.module.invoicing.entity.ShopInventoryEntity;

@Dao(entityClass = ShopInventoryEntity.class)
public interface IShopInventoryDao extends IDao<ShopInventoryEntity> {

}
