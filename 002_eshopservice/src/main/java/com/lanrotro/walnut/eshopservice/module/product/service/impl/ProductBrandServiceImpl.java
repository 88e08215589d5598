/*
 * Stores product brands through the inherited entity data service, under CACHE_KEY with a one-day
 * TTL and no sub-keys. Single brands are read through the base get, while brand lists come
 * straight from the DAO. Adding a brand returns nothing to the caller.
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
import com.lanrotro.walnut.eshopservice.module.product.dao.IProductBrandDao;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductBrandEntity;
import com.lanrotro.walnut.eshopservice.module.product.service.IProductBrandService;

import java.util.List;

public class ProductBrandServiceImpl extends BaseEntityDataService<ProductBrandEntity>
        implements IProductBrandService {

    @Inject
    private IProductBrandDao _brandDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.2.2_";
    private static final String CACHE_KEY = VERSION + "silas_product_brand_cache_%s";

    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public ProductBrandServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, ProductBrandEntity.class);
    }

    /**
     * An empty array means no secondary cache key is built for a brand.
     */
    @Override
    protected String[] getSubKeys(final ProductBrandEntity entity) {
        return new String[] {};
    }

    /**
     * Resolves the Redis client from the injected service by cacheServiceName.
     */
    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    protected IDao<ProductBrandEntity> getDao() {
        return _brandDao;
    }

    @Override
    public void addBrand(ProductBrandEntity entity) {
        // The entity returned by add is dropped.
        this.add(entity);
    }

    @Override
    public List<ProductBrandEntity> getBrands(ProductBrandEntity param) {
        // Uses the given entity as the filter with a null offset and limit, so the list is unpaged
        // and bypasses the cache.
        return this._brandDao.find(param, null, null);
    }

    @Override
    public ProductBrandEntity getBrand(Long brandid) {
        return this.get(brandid);
    }

}
