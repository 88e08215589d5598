/*
 * Caches courier order receipts in three ways: the base class's per-entity cache, a sub key per
 * order product id used for index lookups, and a Redis set per organisation id, organisation type
 * and courier code. findReceiptByCode fills that set from the database on a miss. addReceipts,
 * updateReceipt, deleteReceipt and delFromCache each delete the set after changing data, so the
 * next lookup reloads it. The readers and the writers must build the set key from the same three
 * values, or the deletions miss it.
 */
package com.lanrotro.walnut.eshopservice.module.courier.service.impl;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.module.courier.dao.ICourierOrderReceiptDao;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierOrderReceiptEntity;
import com.lanrotro.walnut.eshopservice.module.courier.service.ICourierOrderReceiptService;

import java.util.List;
import java.util.Set;

public class CourierOrderReceiptServiceImpl extends BaseEntityDataService<CourierOrderReceiptEntity> implements ICourierOrderReceiptService{
    @Inject
    private ICourierOrderReceiptDao _courierOrderReceiptDao;
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;
    /**
     * Prefixes all three templates, so changing it leaves earlier keys behind, unreferenced.
     */
    private static final String VERSION = "v1.4.7_";
    private static final String CACHE_KEY = VERSION + "courier_order_receipt_cache_%s";
    /**
     * Index key per order product id; getSubKeys and getReceiptByOrderProductId build it the same
     * way so that both name one entry.
     */
    private static final String CACHE_SUB_KEY = VERSION + "courier_order_receipt_sub_cache_%s";
    /**
     * Set of receipts for one organisation id, organisation type and courier code, filled by
     * findReceiptByCode.
     */
    private static final String CACHE_ORDER_RECEIPT_KEY = VERSION + "courier_order_receipt_org_%s_%s_code_%s_cache";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public CourierOrderReceiptServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, CourierOrderReceiptEntity.class);
    }

    protected IDao<CourierOrderReceiptEntity> getDao() {
        return this._courierOrderReceiptDao;
    }

    @Override
    protected String[] getSubKeys(CourierOrderReceiptEntity entity) {
        // The base class receives this key for each entity; it uses the same template and value
        // that getReceiptByOrderProductId uses.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getOrderProductId());
        return new String[]{key};
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(this.cacheService, cacheServiceName);
    }

    @Override
    public List<CourierOrderReceiptEntity> findReceiptByCode(Long orgId, Integer orgType, String code) {
        // orgId and orgType are turned into strings first, so a null one becomes the text "null"
        // inside the key.
        String key = CacheUtils.genCacheKey(CACHE_ORDER_RECEIPT_KEY, orgId + "", orgType + "", code);

        IRedis cacheClient = getCacheClient();
        Set<CourierOrderReceiptEntity> sets = cacheClient.smembersObject(key);
        // An empty set counts as a miss, so a combination with no receipts queries the database on
        // every call.
        if(sets != null && !sets.isEmpty()){
            // The result follows set order, which need not match database order.
            return Lists.newArrayList(sets);
        }

        // Only orgId, orgType and courierCode are set on the filter entity passed to find.
        CourierOrderReceiptEntity param = new CourierOrderReceiptEntity();
        param.setOrgId(orgId);
        param.setOrgType(orgType);
        param.setCourierCode(code);
        List<CourierOrderReceiptEntity> lists =this._courierOrderReceiptDao.find(param, null, null);
        if(lists != null){
            // Rows are added to the set one at a time, and no expiry is set on it here.
            lists.forEach(item-> {
                cacheClient.saddObject(key, item);
            });
        }

        return lists;
    }

    @Override
    public CourierOrderReceiptEntity addReceipts(CourierOrderReceiptEntity entity) {
        this.add(entity);

        // Built from the saved entity's own fields, giving the same key findReceiptByCode builds
        // for those values.
        String key = CacheUtils.genCacheKey(CACHE_ORDER_RECEIPT_KEY, entity.getOrgId() + "", entity.getOrgType() + "", entity.getCourierCode());
        IRedis cacheClient = getCacheClient();
        // The set is dropped so that the next findReceiptByCode reloads it from the database.
        cacheClient.del(key);

        return entity;
    }

    @Override
    public CourierOrderReceiptEntity getReceiptById(Long id) {
        return this.get(id);
    }

    @Override
    public void updateReceipt(CourierOrderReceiptEntity entity) {
        this.update(entity);
        // The key comes from the entity passed in, so it names the set for that entity's orgId,
        // orgType and courier code.
        String key = CacheUtils.genCacheKey(CACHE_ORDER_RECEIPT_KEY, entity.getOrgId() + "", entity.getOrgType() + "", entity.getCourierCode());
        IRedis cacheClient = getCacheClient();
        cacheClient.del(key);

    }

    @Override
    public void deleteReceipt(CourierOrderReceiptEntity entity) {
        this.delete(entity);

        // Dropped after the delete so that the next lookup reloads the set without the removed
        // row.
        String key = CacheUtils.genCacheKey(CACHE_ORDER_RECEIPT_KEY, entity.getOrgId(), entity.getOrgType() + "", entity.getCourierCode());
        IRedis cacheClient = getCacheClient();
        cacheClient.del(key);

    }

    @Override
    public void delFromCache(CourierOrderReceiptEntity entity) {
        // The base eviction runs first, and then the code-lookup set built from this entity's
        // fields is deleted as well.
        super.delFromCache(entity);
        String key = CacheUtils.genCacheKey(CACHE_ORDER_RECEIPT_KEY, entity.getOrgId(), entity.getOrgType() + "", entity.getCourierCode());
        IRedis cacheClient = getCacheClient();
        cacheClient.del(key);
    }

    @Override
    public CourierOrderReceiptEntity getReceiptByOrderProductId(Long orderProductId) {
        // Same key as getSubKeys builds; getByIndex receives the filter entity and this index key
        // together.
        String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY, orderProductId);
        CourierOrderReceiptEntity param = new CourierOrderReceiptEntity();
        param.setOrderProductId(orderProductId);
        return this.getByIndex(param, subkey);
    }
}
