/*
 * Plugs CustomerInitDebtBarrelsEntity into BaseEntityDataService. The constructor hands the base
 * class a key format and a lifetime, and the overrides supply the DAO, an empty sub-key list and a
 * Redis client.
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
import com.lanrotro.walnut.invoicingservice.module.barrels.dao.ICustomerInitDebtBarrelsDao;
import com.lanrotro.walnut.invoicingservice.module.barrels.entity.CustomerInitDebtBarrelsEntity;
import com.lanrotro.walnut.invoicingservice.module.barrels.service.ICustomerInitDebtBarrelsService;

/**
 * name : CustomerInitDebtBarrelsServiceImpl
 */
public class CustomerInitDebtBarrelsServiceImpl extends BaseEntityDataService<CustomerInitDebtBarrelsEntity> implements ICustomerInitDebtBarrelsService
{
    /**
     * Field-injected, so Guice sets it only after the constructor returns, and getDao gives null
     * if it is reached during construction.
     */
    @Inject
    private ICustomerInitDebtBarrelsDao _customerInitDebtBarrelsDao;
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    // constants
    private static final String VERSION = "v1.0_";
    /**
     * Resolves to "v1.0_eshop_invoicing_customer_initdebt_barrels_cache_%s". The %s is never
     * formatted in this class, and changing VERSION changes every key passed on.
     */
    private static final String CACHE_KEY = VERSION + "eshop_invoicing_customer_initdebt_barrels_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public CustomerInitDebtBarrelsServiceImpl()
    {
        super(CACHE_KEY, CACHE_TIME, CustomerInitDebtBarrelsEntity.class);
    }

    @Override
    protected IDao<CustomerInitDebtBarrelsEntity> getDao()
    {
        return _customerInitDebtBarrelsDao;
    }

    @Override
    protected String[] getSubKeys(CustomerInitDebtBarrelsEntity customerInitDebtBarrelsEntity)
    {
        // This entity has no sub-keys, so the base class gets an empty array rather than null.
        return new String[0];
    }
    @Override
    protected IRedis getCacheClient()
    {
        // Looked up through CacheUtils on each call. The group name is the same in all three
        // barrel services, whose key prefixes differ.
        return CacheUtils.getRedisCacheClient(this.cacheService, this.cacheServiceName);
    }
}
