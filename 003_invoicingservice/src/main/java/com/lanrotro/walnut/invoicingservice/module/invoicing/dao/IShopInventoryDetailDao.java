/*
 * Data access interface for ShopInventoryDetailEntity; it declares nothing itself and relies
 * entirely on the inherited IDao operations.
 */
package com.lanrotro.walnut.invoicingservice.module.invoicing.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.invoicingservice.module.invoicing.entity.ShopInventoryDetailEntity;

@Dao(entityClass = ShopInventoryDetailEntity.class)
public interface IShopInventoryDetailDao extends IDao<ShopInventoryDetailEntity> {
}
