/*
 * Serves product entities on top of the generic base data service, which receives the key template
 * and cache duration in its constructor. Guice injects the DAO and the Redis resource service, and
 * the base class reaches them through getDao and getCacheClient. getProduct loads through the
 * inherited get and passes any found product through a validation hook before returning it.
 */
package com.lanrotro.walnut.basicservice.module.product.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.product.dao.IProductDao;
import com.lanrotro.walnut.basicservice.module.product.entity.ProductEntity;
import com.lanrotro.walnut.basicservice.module.product.service.IProductService;

public class ProductServiceImpl extends BaseEntityDataService<ProductEntity> implements IProductService {

    /**
     * 商品数据访问层
     */
    @Inject
    private IProductDao _productDao;

    /**
     * Redis缓存服务
     */
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.5.2_";

    /**
     * The %s placeholder is left for the base class to fill; VERSION prefixes the template, so
     * changing it changes every key built from it.
     */
    private static final String CACHE_KEY = VERSION + "product_cache_%s";

    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    /**
     * Name passed with the injected service to CacheUtils to pick which Redis client is used.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public ProductServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, ProductEntity.class);
    }


    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, this.cacheServiceName);
    }

    @Override
    public ProductEntity getProduct(long productId) {
        // A null from get is returned unchanged; only found products reach the hook.
        ProductEntity product = get(productId);
        if (product != null) {
            validateProduct(product);
        }
        return product;
    }

    /**
     * 特殊数据处理的预留位置，当前不做任何处理
     */
    private void validateProduct(ProductEntity product) {

    }



    @Override
    protected IDao<ProductEntity> getDao() {
        return _productDao;
    }

    /***
     * 不需要分区存储
     */
    @Override
    protected String[] getSubKeys(ProductEntity entity) {
        // An empty array rather than null, so callers get zero sub keys for any entity.
        return new String[0];
    }
}
