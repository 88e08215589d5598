/*
 * Brand service contract that adds creating a brand, listing brands for a given entity, and
 * fetching one brand by id.
 */
package com.lanrotro.walnut.basicservice.module.product.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.product.entity.BrandEntity;

import java.util.List;

public interface IBrandService extends IEntityDataService<BrandEntity> {
	public void addBrand(BrandEntity brand);
	public List<BrandEntity> getBrands(BrandEntity entity);
	public BrandEntity getBrand(Long brandId);
}
