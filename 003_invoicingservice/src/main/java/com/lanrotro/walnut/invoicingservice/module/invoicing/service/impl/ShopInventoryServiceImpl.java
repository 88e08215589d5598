/*
 * Same wiring as the detail service, but for ShopInventoryEntity. Database access goes through the
 * injected IShopInventoryDao, and caching goes through a Redis client looked up by name. The key
 * prefix eshop_invoicing_inventory_cache_ keeps its entries apart from the other services that
 * share the same cache resource.
 */
package com.lanrotro.walnut.invoicingservice.module.invoicing.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.invoicingservice.module.invoicing.dao.IShopInventoryDao;
import com.lanrotro.walnut.invoicingservice.module.invoicing.entity.ShopInventoryEntity;
import com.lanrotro.walnut.invoicingservice.module.invoicing.service.IShopInventoryService;

public class ShopInventoryServiceImpl extends BaseEntityDataService<ShopInventoryEntity> implements IShopInventoryService {

    @Inject
    private IShopInventoryDao _shopInventoryDao;
    // 引用外部REDIS缓存服务
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.0_";
    private static final String CACHE_KEY = VERSION + "eshop_invoicing_inventory_cache_%s";
    /**
     * Cache lifetime passed to the base class, taken from TimeUtils.DAY_SECONDS.
     */
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    // 配置使用的缓存服务对应的KEY
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public ShopInventoryServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, ShopInventoryEntity.class);
    }

    protected IDao<ShopInventoryEntity> getDao() {
        // Null until Guice has injected the DAO, so it is only usable after construction.
        return this._shopInventoryDao;
    }

    @Override
    protected String[] getSubKeys(ShopInventoryEntity model) {
        return new String[0];
    }

    protected IRedis getCacheClient() {
        // All six services name the same resource, core_cache_group_entity_0; a client is fetched
        // through CacheUtils on each call.
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

}
