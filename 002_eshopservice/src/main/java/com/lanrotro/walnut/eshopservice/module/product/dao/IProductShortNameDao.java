/*
 * Declares data access for ProductShortNameEntity through @Dao, using only the inherited IDao
 * operations.
 */
package com.lanrotro.walnut.eshopservice.module.product.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductShortNameEntity;

@Dao(entityClass = ProductShortNameEntity.class)
public interface IProductShortNameDao extends IDao<ProductShortNameEntity> {

}
