/*
 * Provides cached data access for ShopSupplierEntity by handing a DAO, a Redis client and a key
 * template to BaseEntityDataService. Guice constructs the object first and injects the DAO and
 * cache-service fields afterwards; getDao and getCacheClient then give them to the base class.
 */
package com.lanrotro.walnut.invoicingservice.module.supplier.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.invoicingservice.module.supplier.dao.IShopSupplierDao;
import com.lanrotro.walnut.invoicingservice.module.supplier.entity.ShopSupplierEntity;
import com.lanrotro.walnut.invoicingservice.module.supplier.service.IShopSupplierService;

/**
 * 业务处理层
 */
public class ShopSupplierServiceImpl extends BaseEntityDataService<ShopSupplierEntity> implements IShopSupplierService {

    @Inject
    private IShopSupplierDao _shopSupplierDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.0_";
    /**
     * Keys start with VERSION, so raising it makes every entry stored under the old prefix
     * unreachable; %s is filled by a format argument.
     */
    private static final String CACHE_KEY = VERSION + "eshop_invoicing_supplier_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public ShopSupplierServiceImpl() {
        // No injected field can be used here yet, since Guice sets them only after construction.
        super(CACHE_KEY, CACHE_TIME, ShopSupplierEntity.class);
    }

    protected IDao<ShopSupplierEntity> getDao() {
        return _shopSupplierDao;
    }

    @Override
    protected String[] getSubKeys(ShopSupplierEntity entity) {
        return new String[0];
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }
}
