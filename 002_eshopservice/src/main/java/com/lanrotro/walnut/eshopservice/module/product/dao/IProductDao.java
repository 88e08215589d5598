/*
 * Declares data access for ProductEntity through @Dao, using only the inherited IDao operations.
 */
package com.lanrotro.walnut.eshopservice.module.product.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductEntity;

@Dao(entityClass = ProductEntity.class)
public interface IProductDao extends IDao<ProductEntity> {

}
