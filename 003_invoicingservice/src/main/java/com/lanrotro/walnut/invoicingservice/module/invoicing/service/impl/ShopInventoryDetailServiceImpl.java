/*
 * Wires ShopInventoryDetailEntity into the shared cached data service base class. The constructor
 * hands over the key pattern, lifetime and entity class. getDao supplies database access.
 * getCacheClient supplies the Redis client, resolved by name from the injected cacheService.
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
import com.lanrotro.walnut.invoicingservice.module.invoicing.dao.IShopInventoryDetailDao;
import com.lanrotro.walnut.invoicingservice.module.invoicing.entity.ShopInventoryDetailEntity;
import com.lanrotro.walnut.invoicingservice.module.invoicing.service.IShopInventoryDetailService;

public class ShopInventoryDetailServiceImpl extends BaseEntityDataService<ShopInventoryDetailEntity> implements IShopInventoryDetailService {

    @Inject
    private IShopInventoryDetailDao _shopInventoryDetailDao;
    // 引用外部REDIS缓存服务
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.0_";
    /**
     * Pattern with one %s slot; with 42 in that slot it reads
     * v1.0_eshop_invoicing_inventory_detail_cache_42, so changing VERSION renames every key this
     * class uses.
     */
    private static final String CACHE_KEY = VERSION + "eshop_invoicing_inventory_detail_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    // 配置使用的缓存服务对应的KEY
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public ShopInventoryDetailServiceImpl() {
        // Only constants reach the base class, because Guice fills the @Inject fields after this
        // constructor returns.
        super(CACHE_KEY, CACHE_TIME, ShopInventoryDetailEntity.class);
    }

    protected IDao<ShopInventoryDetailEntity> getDao() {
        return this._shopInventoryDetailDao;
    }

    @Override
    protected String[] getSubKeys(ShopInventoryDetailEntity model) {
        // Returns a new zero-length array, never null, so no model yields sub-keys.
        return new String[0];
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

}
