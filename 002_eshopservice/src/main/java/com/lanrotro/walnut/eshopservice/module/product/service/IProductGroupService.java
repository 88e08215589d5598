/*
 * Product-group service contract: lists an org's groups filtered by type and status, fetches one
 * group by id, and redeclares the inherited cache eviction.
 */
package com.lanrotro.walnut.eshopservice.module.product.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductGroupEntity;

import java.util.List;

public interface IProductGroupService extends IEntityDataService<ProductGroupEntity> {
	List<ProductGroupEntity> findOrgGroup(Long orgId, Integer orgType, Integer nstatus);
	ProductGroupEntity getGroup(Long groupId);
	@Override
	void delFromCache(ProductGroupEntity entity);
}
