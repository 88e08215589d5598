/*
 * Serves courier orders through the generic cached entity service, using Redis for single-entity
 * reads, including lookup by order code, and the courier order DAO for lists and counts. Results
 * from the list and code lookups each pass through validateCourierOrder. Completing an order marks
 * it finished, then rewrites each of its products through the order product service so they carry
 * the courier's id. The lowest-id order still in the none status for an org and courier is found
 * by a one-row probe query.
 */
package com.lanrotro.walnut.eshopservice.module.order.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.common.constants.Order4LogisticsProgressEnum;
import com.lanrotro.walnut.eshopservice.module.order.dao.ICourierOrderDao;
import com.lanrotro.walnut.eshopservice.module.order.entity.CourierOrderEntity;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.lanrotro.walnut.eshopservice.module.order.service.ICourierOrderService;
import com.lanrotro.walnut.eshopservice.module.order.service.IOrderProductService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CourierOrderServiceImpl extends BaseEntityDataService<CourierOrderEntity> implements ICourierOrderService {
    protected static final Logger logger = LoggerFactory.getLogger(CourierOrderServiceImpl.class);
    @Inject
    private ICourierOrderDao _eshopCourierOrderDao;
    @Inject
    private IOrderProductService _eshopOrderProductService;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;
    /**
     * Prefixed to both key patterns; changing it leaves every earlier cached courier order unread.
     */
    private static final String VERSION = "v1.4.5_";

    /**
     * The %s slot takes the order code; getOrderByCode must build exactly the same string or its
     * cached lookups miss.
     */
    private static final String CACHE_SUB_KEY = VERSION + "courier_order_%s_sub_cache";
    private static final String CACHE_KEY = VERSION + "courier_order_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";


    @Inject
    public CourierOrderServiceImpl() {
        // Hands the base class the primary key pattern and an expiry of one day in seconds.
        super(CACHE_KEY, CACHE_TIME, CourierOrderEntity.class);

    }

    protected IDao<CourierOrderEntity> getDao() {
        return _eshopCourierOrderDao;
    }

    @Override
    protected String[] getSubKeys(CourierOrderEntity item) {
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, item.getCode());
        return new String[]{key};
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(this.cacheService, cacheServiceName);
    }

    @Override
    public CourierOrderEntity getOrderByCode(String code) {

        // Built from the same pattern as getSubKeys, and passed to getByIndex together with a
        // probe that carries only the code.
        String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY, code);
        CourierOrderEntity param = new CourierOrderEntity();
        param.setCode(code);
        CourierOrderEntity entity = getByIndex(param, subkey);
        // Null means no order has this code and is returned without validation.
        if (entity != null) {
            validateCourierOrder(entity);
        }
        return entity;
    }

    @Override
    public List<CourierOrderEntity> findOrders(CourierOrderEntity param, Integer pagenumber, Integer limit) {
        // Both stay null unless both paging arguments are given, in which case find2 gets no
        // offset or size.
        Integer from = null;
        Integer max = null;
        if (pagenumber != null && limit != null) {
            // pagenumber is zero-based: page 3 with limit 20 gives from 60, which is rows 61 to 80
            // in id-descending order.
            from = pagenumber * limit;
            max = limit;
        }
        List<CourierOrderEntity> list = _eshopCourierOrderDao.find2(param, " id desc", from, max);

        for (CourierOrderEntity entity : list) {
            validateCourierOrder(entity);
        }
        return list;
    }

    @Override
    public List<CourierOrderEntity> findOrders(Long courierId, Integer nState, Integer receiptAudit, int pagenumber, int limit) {
        // Builds a probe from the three filters and reuses the paged find2 path; unlike the DAO's
        // findOrders query, no time window applies here.
        CourierOrderEntity param = new CourierOrderEntity();
        param.setCourierId(courierId);
        param.setNstatus(nState);
        param.setReceiptAudit(receiptAudit);
        return findOrders(param, pagenumber, limit);

    }

    @Override
    public List<CourierOrderEntity> findOrders(Long courierId, Integer nState, int pagenumber, int limit) {
        // Page 0 with limit 10 gives from 0 and max 10, page 1 gives from 10.
        int from = pagenumber * limit;
        int max = limit;
        // The current time is the exclusive upper bound, so orders stamped later than the call are
        // left out.
        Long timeNow = System.currentTimeMillis();
        Long daybegin = TimeUtils.getBeginOfDay(timeNow);
        // only orders from the start of today until now
        List<CourierOrderEntity> list = _eshopCourierOrderDao.findOrders2(courierId, nState, daybegin, timeNow, from, max);

        for (CourierOrderEntity entity : list) {
            validateCourierOrder(entity);
        }
        return list;

    }

    // currently performs no checks
    private void validateCourierOrder(CourierOrderEntity entity) {
    }

    @Override
    public void orderComplete(CourierOrderEntity entity) {
        // The status is saved before any product is touched, and an exception in the product loop
        // does not undo that update here.
        entity.setNstatus(Order4LogisticsProgressEnum.finished.getIndex());
        this.update(entity);

        //更新order products
        List<OrderProductEntity> products = _eshopOrderProductService.findProductsByCourierOrderId(entity.getId());
        // Each product is stamped with this order's courier and id and saved one at a time; the
        // entity's id must be set, because it drives the product lookup above.
        for (OrderProductEntity product : products) {
            product.setCourierId(entity.getCourierId());
            product.setCourierOrderId(entity.getId());
            _eshopOrderProductService.updateOrderProduct(product);
        }

    }

    @Override
    public void updateOrder(CourierOrderEntity order){
        // Thin wrapper over the base update.
        this.update(order);
    }

    @Override
    public void delFromCache(CourierOrderEntity corder) {
        // Plain delegation to the base class cache eviction.
        super.delFromCache(corder);
    }

    @Override
    public void addCourierOrder(CourierOrderEntity courierOrder) {
        // Delegates to the base add; no status or timestamps are filled in here.
        this.add(courierOrder);
    }

    @Override
    public int getCourierOrderCount(Long orgId, Integer org_type, Long courierId, Integer nstatus, Long begindTime, Long endTime) {
        // Pass-through to the DAO count, whose time bounds are exclusive.
        return _eshopCourierOrderDao.getCourierOrderCount(orgId, org_type, courierId, nstatus,begindTime,endTime);
    }

    @Override
    public CourierOrderEntity getLastCourierOrder(Long orgId, Integer org_type, Long courierId) {
        try {
            CourierOrderEntity find = new CourierOrderEntity();
            find.setOrgId(orgId);
            find.setOrgType(org_type);
            find.setCourierId(courierId);
            // Only orders still in the none status qualify.
            find.setNstatus(Order4LogisticsProgressEnum.none.getIndex());
            // Ascending id with offset 0 and size 1 takes the lowest-id match; pending ids 7 and
            // 12 yield 7.
            List<CourierOrderEntity> lists = _eshopCourierOrderDao.find2(find, "id asc", 0, 1);
            // A null or empty result both map to null.
            if(lists==null||lists.size()<1){
                return null;
            }else{
                return lists.get(0);
            }
        }catch(Exception e){
            // Any exception is logged and mapped to null, so callers see a failed query the same
            // way as no pending order.
            logger.error(e.getMessage(),e);
            return null;
        }
    }
}
