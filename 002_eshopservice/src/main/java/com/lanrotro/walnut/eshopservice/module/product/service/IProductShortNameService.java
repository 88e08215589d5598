/*
 * Declares the short-name service, which adds a single lookup by id to IEntityDataService.
 */
package com.lanrotro.walnut.eshopservice.module.product.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductShortNameEntity;

public interface IProductShortNameService extends IEntityDataService<ProductShortNameEntity> {

    /**
     * Fetches one short-name record by its id.
     */
    public ProductShortNameEntity getProductShort(long id);

}
