/*
 * Product service contract: generic entity data operations plus a lookup of one product by its id.
 */
package com.lanrotro.walnut.basicservice.module.product.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.product.entity.ProductEntity;

public interface IProductService extends IEntityDataService<ProductEntity> {

    ProductEntity getProduct(long productId);
}
