/*
 * Stores products through the inherited entity data service, under CACHE_KEY with a one-day TTL
 * and no sub-keys. getProduct reads by id and passes any product it finds to validateProduct
 * before returning it. When get yields nothing, null comes back unchanged.
 */
package com.lanrotro.walnut.eshopservice.module.product.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.module.product.dao.IProductDao;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductEntity;
import com.lanrotro.walnut.eshopservice.module.product.service.IProductService;

public class ProductServiceImpl extends BaseEntityDataService<ProductEntity>
implements IProductService {

    @Inject
    private IProductDao _productDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.5.0_";
    private static final String CACHE_KEY = VERSION + "product_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public ProductServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, ProductEntity.class);
    }

    /**
     * Resolves the client by cacheServiceName, the same name the other product services here use.
     */
    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    public ProductEntity getProduct(long productId) {
        ProductEntity product = this.get(productId);
        if(product != null){
            validateProduct(product);
        }
        return product;
    }

    private void validateProduct(ProductEntity product) {
        Long brandId = product.getBrandId();
        if(brandId != null && brandId > 0){
        }
    }

    protected IDao<ProductEntity> getDao() {
        return _productDao;
    }

    @Override
    protected String[] getSubKeys(ProductEntity entity) {
        return new String[]{};
    }

}
