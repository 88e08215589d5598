/*
 * Stores short-name product records through the inherited entity data service, under CACHE_KEY
 * with a one-day TTL and no sub-keys. getProductShort reads a record by id and passes a found
 * record to validateProduct, which leaves it as it is. A missing record comes back as null.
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
import com.lanrotro.walnut.eshopservice.module.product.dao.IProductShortNameDao;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductShortNameEntity;
import com.lanrotro.walnut.eshopservice.module.product.service.IProductShortNameService;

public class ProductShortNameServiceImpl extends BaseEntityDataService<ProductShortNameEntity>
implements IProductShortNameService {

    @Inject
    private IProductShortNameDao _productShortDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.3.1_";
    private static final String CACHE_KEY = VERSION + "product_short_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public ProductShortNameServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, ProductShortNameEntity.class);
    }

    /**
     * Resolves the Redis client from the injected service by cacheServiceName.
     */
    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    public ProductShortNameEntity getProductShort(long id) {
        ProductShortNameEntity product = this.get(id);
        if(product != null){
            validateProduct(product);
        }
        return product;
    }

    private void validateProduct(ProductShortNameEntity product) {
    }

    protected IDao<ProductShortNameEntity> getDao() {
        return _productShortDao;
    }

    @Override
    protected String[] getSubKeys(ProductShortNameEntity entity) {
        return new String[]{};
    }

}
