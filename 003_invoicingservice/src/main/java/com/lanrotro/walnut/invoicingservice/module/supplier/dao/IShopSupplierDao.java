/*
 * Declares the data-access interface for ShopSupplierEntity records, taking all its operations
 * from IDao.
 */
package com.lanrotro.walnut.invoicingservice.module.supplier.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.invoicingservice.module.supplier.entity.ShopSupplierEntity;

@Dao(entityClass = ShopSupplierEntity.class)
public interface IShopSupplierDao extends IDao<ShopSupplierEntity> {

}
