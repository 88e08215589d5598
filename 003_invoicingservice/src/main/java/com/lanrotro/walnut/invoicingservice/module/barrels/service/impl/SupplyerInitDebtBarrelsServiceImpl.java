/*
 * Plugs SupplyerInitDebtBarrelsEntity into BaseEntityDataService. The constructor gives a key
 * format and a lifetime, and the three overrides supply ISupplyerInitDebtBarrelsDao, an empty
 * sub-key array and the Redis client.
 */
package com.lanrotro.walnut.invoicingservice.module.barrels.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.invoicingservice.module.barrels.dao.ISupplyerInitDebtBarrelsDao;
import com.lanrotro.walnut.invoicingservice.module.barrels.entity.SupplyerInitDebtBarrelsEntity;
import com.lanrotro.walnut.invoicingservice.module.barrels.service.ISupplyerInitDebtBarrelsService;

/**
 * name : SupplyerInitDebtBarrelsServiceImpl
 * function : 供应商期初抵档记录
 */
public class SupplyerInitDebtBarrelsServiceImpl extends BaseEntityDataService<SupplyerInitDebtBarrelsEntity> implements ISupplyerInitDebtBarrelsService
{
    /**
     * Set by Guice after the constructor returns, so getDao can return it only once injection has
     * finished.
     */
    @Inject
    private ISupplyerInitDebtBarrelsDao _supplyerInitDebtBarrelsDao;
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    // constants
    private static final String VERSION = "v1.0_";
    /**
     * Resolves to "v1.0_eshop_invoicing_supplier_barrels_cache_%s". It shares the v1.0_ prefix and
     * the cache group with the customer and mortgage services but not their names.
     */
    private static final String CACHE_KEY = VERSION + "eshop_invoicing_supplier_barrels_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public SupplyerInitDebtBarrelsServiceImpl()
    {
        super(CACHE_KEY, CACHE_TIME, SupplyerInitDebtBarrelsEntity.class);
    }

    @Override
    protected IDao<SupplyerInitDebtBarrelsEntity> getDao()
    {
        return _supplyerInitDebtBarrelsDao;
    }

    @Override
    protected String[] getSubKeys(SupplyerInitDebtBarrelsEntity supplyerInitDebtBarrelsEntity)
    {
        // There are no sub-keys for this entity, so an empty array is returned rather than null.
        return new String[0];
    }

    @Override
    protected IRedis getCacheClient()
    {
        // Fetched through CacheUtils on each call, using the injected cacheService and the group
        // name "core_cache_group_entity_0".
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }
}
