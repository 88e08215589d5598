/*
 * Declares the product data-access interface; the @Dao annotation binds it to ProductEntity
 * through the generic IDao contract.
 */
package com.lanrotro.walnut.basicservice.module.product.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.product.entity.ProductEntity;

@Dao(entityClass = ProductEntity.class)
public interface IProductDao extends IDao<ProductEntity> {
}
