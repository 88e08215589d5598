/*
 * Brand DAO with no custom queries; @Dao binds it to BrandEntity.
 */
package com.lanrotro.walnut.basicservice.module.product.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.product.entity.BrandEntity;

@Dao(entityClass = BrandEntity.class)
public interface IProductBrandDao extends IDao<BrandEntity> {
	
}
