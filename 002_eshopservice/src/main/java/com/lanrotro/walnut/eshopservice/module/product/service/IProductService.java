/*
 * Declares the product service, which adds a single lookup by id to IEntityDataService.
 */
package com.lanrotro.walnut.eshopservice.module.product.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductEntity;

public interface IProductService extends IEntityDataService<ProductEntity> {

    /**
     * Fetches one product by its id.
     */
    public ProductEntity getProduct(long productId);

}
