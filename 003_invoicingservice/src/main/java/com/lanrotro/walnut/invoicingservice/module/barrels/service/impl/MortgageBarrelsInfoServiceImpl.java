/*
 * Plugs CustomerMortgageBarrelsInfoEntity into BaseEntityDataService. The constructor gives a key
 * format and a lifetime, and getDao, getSubKeys and getCacheClient supply IMortgageBarrelsInfoDao,
 * no sub-keys and the Redis client.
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
import com.lanrotro.walnut.invoicingservice.module.barrels.dao.IMortgageBarrelsInfoDao;
import com.lanrotro.walnut.invoicingservice.module.barrels.entity.CustomerMortgageBarrelsInfoEntity;
import com.lanrotro.walnut.invoicingservice.module.barrels.service.IMortgageBarrelsInfoService;

/**
 * name : MortgageBarrelsInfoServiceImpl
 * */
public class MortgageBarrelsInfoServiceImpl extends BaseEntityDataService<CustomerMortgageBarrelsInfoEntity>
        implements IMortgageBarrelsInfoService
{
    /**
     * Injected into the field after construction, so it is still null while the constructor and
     * super run.
     */
    @Inject
    private IMortgageBarrelsInfoDao _mortgageBarrelsInfoDao;
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    // constants
    private static final String VERSION = "v1.0_";
    /**
     * Resolves to "v1.0_eshop_invoicing_mortgage_barrels_cache_%s". The placeholder stays
     * unformatted here, and the mortgage prefix keeps these keys apart from the other barrel
     * services that use the same group.
     */
    private static final String CACHE_KEY = VERSION + "eshop_invoicing_mortgage_barrels_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public MortgageBarrelsInfoServiceImpl()
    {
        super(CACHE_KEY, CACHE_TIME, CustomerMortgageBarrelsInfoEntity.class);
    }

    @Override
    protected IDao<CustomerMortgageBarrelsInfoEntity> getDao()
    {
       return _mortgageBarrelsInfoDao;
    }

    @Override
    protected String[] getSubKeys(CustomerMortgageBarrelsInfoEntity customerMortgageBarrelsInfoEntity)
    {
        // A fresh empty array, never null, tells the base class there are no extra keys for this
        // entity.
        return new String[0];
    }

    @Override
    protected IRedis getCacheClient()
    {
        // Resolves the client from cacheService and the fixed group "core_cache_group_entity_0" on
        // every call instead of storing it.
        return CacheUtils.getRedisCacheClient(this.cacheService, this.cacheServiceName);
    }
}
