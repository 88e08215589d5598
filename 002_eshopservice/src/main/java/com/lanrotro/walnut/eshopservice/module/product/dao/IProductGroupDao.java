/*
 * DAO interface that binds ProductGroupEntity to the generic IDao operations through the @Dao
 * annotation.
 */
package com.lanrotro.walnut.eshopservice.module.product.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductGroupEntity;

@Dao(entityClass = ProductGroupEntity.class)
public interface IProductGroupDao extends IDao<ProductGroupEntity> {

}
