/*
 * Declares data access for ProductBrandEntity through @Dao, using only the inherited IDao
 * operations.
 */
package com.lanrotro.walnut.eshopservice.module.product.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductBrandEntity;

@Dao(entityClass = ProductBrandEntity.class)
public interface IProductBrandDao extends IDao<ProductBrandEntity> {

}
