/*
 * Keeps an organisation's products through the inherited entity data service, cached by id plus a
 * name sub-key, and also in a Redis set that holds the organisation's whole product list.
 * getOrgProductFromCache fills that set from the DAO when it is empty. add, update and
 * delFromCache delete the set afterwards, so the next read rebuilds it. Sales volume increments
 * run under a per-id lock and go through update, so they clear the set as well.
 */
package com.lanrotro.walnut.eshopservice.module.product.service.impl;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.module.product.dao.IOrgProductDao;
import com.lanrotro.walnut.eshopservice.module.product.entity.OrgProductEntity;
import com.lanrotro.walnut.eshopservice.module.product.service.IOrgProductService;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrgProductServiceImpl extends BaseEntityDataService<OrgProductEntity> implements IOrgProductService {

    protected static final Logger logger = LoggerFactory.getLogger(OrgProductServiceImpl.class);

    @Inject
    private IOrgProductDao _orgProductDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * The version prefix is part of every key below, so changing it moves all cache reads and
     * writes to new key names.
     */
    private static final String VERSION = "v1.5.2_";
    private static final String CACHE_KEY = VERSION + "org_product_cache_%s";
    /**
     * Name sub-key built from org id, org type and product name; getOrgProduct by name must build
     * the same string or its lookup misses.
     */
    private static final String PRODUCT_NAME_KEY = VERSION + "org_%s_%s_product_name_%s";
    /**
     * Key of the per-organisation product set; it lives 6 hours (CACHE_ORG_PRODUCT_TIME), while
     * entries under CACHE_KEY are given a day.
     */
    private static final String ORG_PRODUCT_CACHE_KEY =  VERSION + "org_product_%s_%s_cache";

    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private static final int CACHE_ORG_PRODUCT_TIME = TimeUtils.SECONDS_HOUR * 6;

    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public OrgProductServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, OrgProductEntity.class);
    }

    @Override
    protected String[] getSubKeys(final OrgProductEntity entity) {
        return new String[] { CacheUtils.genCacheKey(PRODUCT_NAME_KEY, entity.getOrgId() + "", entity.getOrgType() + "", entity.getName()) };
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    protected IDao<OrgProductEntity> getDao() {
        return _orgProductDao;
    }

    @Override
    public List<OrgProductEntity> getOrgProduct(Long orgId, Integer orgType, Integer pageNum, Integer pageSize) {
        OrgProductEntity param = new OrgProductEntity();
        param.setOrgId(orgId);
        param.setOrgType(orgType);
        Integer from = null, limit = pageSize; 
        // The offset is page number times page size, so pageNum 2 with pageSize 20 gives from 40.
        // If either is null, from stays null while limit is still pageSize.
        if (pageNum != null && pageSize != null) {
            from = pageNum * pageSize;
        }
        return this._orgProductDao.find(param, from, limit);
    }

    @Override
    public List<OrgProductEntity> getOrgProductFromCache(Long orgId, Integer orgType) {
        List<OrgProductEntity> productList = Lists.newArrayList();
        IRedis redis = getCacheClient();
        String key = CacheUtils.genCacheKey(ORG_PRODUCT_CACHE_KEY, orgId + "", orgType + "");
        Set<OrgProductEntity> productSets = redis.smembersObject(key);
        if(productSets != null && !productSets.isEmpty()){
            productList = Lists.newArrayList(productSets);
        }
        // On a miss the whole organisation list is loaded unpaged, and each entity goes both into
        // the returned list and into the set.
        if(productList.isEmpty()){
            OrgProductEntity param = new OrgProductEntity();
            param.setOrgId(orgId);
            param.setOrgType(orgType);
            List<OrgProductEntity> alllist = this._orgProductDao.find(param, null, null);
            if (alllist != null && alllist.size() > 0) {
                for (OrgProductEntity entity : alllist) {
                    productList.add(entity);
                    redis.saddObject(key, entity);
                }
            }
            redis.expire(key, CACHE_ORG_PRODUCT_TIME);
        }
        return productList;
    }

    /**
     * Removes only the organisation list set. Entities without an org id are skipped, and any
     * cache error is logged and swallowed, so the calling write still returns normally.
     */
    private void cleanProductCache(OrgProductEntity entity) {
        try {
            Long orgId = entity.getOrgId();
            if(orgId == null){
                return;
            }
            IRedis redis = this.getCacheClient();
            String key = CacheUtils.genCacheKey(ORG_PRODUCT_CACHE_KEY, orgId + "", entity.getOrgType() + "");
            redis.del(key);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    public OrgProductEntity getOrgProduct(Long productId) {
        return this.get(productId);
    }
    @Override
    public OrgProductEntity getOrgProduct(Long orgId, Integer orgType, String name) {
        OrgProductEntity entity = new OrgProductEntity();
        entity.setOrgId(orgId);
        entity.setOrgType(orgType);
        entity.setName(name);
        String subkey = CacheUtils.genCacheKey(PRODUCT_NAME_KEY, orgId + "", orgType + "", name);
        return this.getByIndex(entity, subkey);
    }
    @Override
    public OrgProductEntity addOrgProduct(OrgProductEntity entity) {
        OrgProductEntity newEntity = this.add(entity);
        cleanProductCache(newEntity);
        return newEntity;
    }
    
    @Override
    public void delFromCache(OrgProductEntity entity) {
        super.delFromCache(entity);
        cleanProductCache(entity);
    }
    
    @Override
    public boolean update(OrgProductEntity entity) {
        // The list set is cleared only after the base update and only when the entity has an org
        // id; the update result is returned either way.
        boolean flag = super.update(entity);
        Long orgId = entity.getOrgId();
        if(orgId == null){
            return flag;
        }
        cleanProductCache(entity);
        return flag;
    }
    
    
    @Override
    public void updateSaleVolume(Long id, Integer count) {
        // The interned string gives one lock object per product id in this JVM, so concurrent
        // increments for the same id run one at a time while other ids proceed. For example, a
        // volume of 5 with a count of 3 stores 8. Errors are logged, not thrown.
        synchronized (("org_product_sale_volume_" + id).intern()) {
            try{
                OrgProductEntity product = this.get(id);
                // A product whose volume was written as null counts from 0.
                product.setSalesVolume((product.getSalesVolume() == null ? 0 : product.getSalesVolume()) + count);
                this.update(product);
            }catch(Exception e){
                logger.error(e.getMessage(), e);
            }
        }
    }

    @Override
    public List<OrgProductEntity> searchProductByName(Long orgId, Integer orgType,
            String name) {
        // The name search goes straight to the DAO and is not cached.
        return _orgProductDao.searchProductByName(orgId,orgType,name);
    }
}
