/*
 * Declares the brand service: adding a brand, listing brands that match a parameter entity, and
 * fetching one brand by id.
 */
package com.lanrotro.walnut.eshopservice.module.product.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductBrandEntity;

import java.util.List;

public interface IProductBrandService extends IEntityDataService<ProductBrandEntity> {

    public void addBrand(ProductBrandEntity productBrand);

    public List<ProductBrandEntity> getBrands(ProductBrandEntity brandParam);

    public ProductBrandEntity getBrand(Long id);


}
