/*
 * Stores the line items of shop orders through the injected DAO and keeps them in Redis at two
 * levels: single rows under the base class's CACHE_KEY, and whole sets of rows per order code and
 * per courier order id. The two find methods fill those sets from the database when they are
 * empty. The save, add, update and delete methods write to the database first and then drop the
 * affected sets so the next read reloads them. toOrderProduct is a standalone builder that turns a
 * catalog product into an unsaved order line.
 */
package com.lanrotro.walnut.eshopservice.module.order.service.impl;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.common.constants.GoodsTypeEnum;
import com.lanrotro.walnut.eshopservice.module.order.dao.IOrderProductDao;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.lanrotro.walnut.eshopservice.module.order.service.IOrderProductService;
import com.lanrotro.walnut.eshopservice.module.product.entity.OrgProductEntity;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderProductServiceImpl extends BaseEntityDataService<OrderProductEntity> implements
	IOrderProductService {
    protected static final Logger logger = LoggerFactory.getLogger(OrderProductServiceImpl.class);

    @Inject
    private IOrderProductDao _dao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * Every cache key below starts with this prefix, so changing it makes all previously cached
     * entries unreachable under the new keys.
     */
    private static final String VERSION = "v1.3.5_";
    private static final String CACHE_KEY = VERSION + "order_product_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private static final String CACHE_ORDER_PRODUCTS_KEY = VERSION + "order_product_order_cache_%s";

    /**
     * Two hours: courier-order sets live far shorter than the one-day order sets.
     */
    private static final int CACHE_COURIERORDERID_TIME = TimeUtils.SECONDS_HOUR * 2;
    private static final String CACHE_COURIERORDERID_PRODUCTS_KEY = VERSION
	    + "eshopproduct_courierOrderID_product_cache_%s";

    /**
     * Names the Redis group that CacheUtils resolves through cacheService, and every cache access
     * in this class goes through it.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public OrderProductServiceImpl() {
	super(CACHE_KEY, CACHE_TIME, OrderProductEntity.class);
    }

    /**
     * Copies a snapshot of the product's current name, image, price, specs and delivery options
     * into a new line that has no id and is not saved. The line is marked as a catalog product,
     * not a gift and not yet couriered. The product's carriage fee becomes the line's courier
     * price.
     */
    public static OrderProductEntity toOrderProduct(OrgProductEntity sp, String orderCode, int count) {
	OrderProductEntity orderProduct = new OrderProductEntity();
	orderProduct.setOrderCode(orderCode);
	orderProduct.setGoodsId(sp.getId());
	orderProduct.setGoodsType(GoodsTypeEnum.orgProduct.getIndex());
	orderProduct.setProductId(sp.getProductId());
	orderProduct.setProductName(sp.getName());
	orderProduct.setProductHeadimg(sp.getHeadImg());
	orderProduct.setBrandId(sp.getBrandId());
	orderProduct.setPerunit(sp.getPerunit());
	orderProduct.setSpecs(sp.getSpecs());
	orderProduct.setProductRegion(sp.getProductRegion());
	orderProduct.setWeight(sp.getWeight());
	orderProduct.setExpiryDate(sp.getExpiryDate());
	orderProduct.setIsGift(0);
	orderProduct.setPrice(sp.getPrice());
	orderProduct.setCourierPrice(sp.getCarriageFee());
	orderProduct.setCount(count);
	orderProduct.setExpressWay(sp.getExpressWay());
	orderProduct.setPickupWay(sp.getPickupWay());
	orderProduct.setIsReceipt(sp.getIsReceipt());
	orderProduct.setPickupAddress(sp.getPickupAddress());
	orderProduct.setIsCourier(0);
	return orderProduct;
    }

    @Override
    protected String[] getSubKeys(OrderProductEntity entity) {
	return new String[] { };
    }

    protected IRedis getCacheClient() {
	// Resolved on every call rather than held in a field.
	return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    protected IDao<OrderProductEntity> getDao() {
	return _dao;
    }

    @Override
    public void saveOrderProduct(List<OrderProductEntity> products) {
	for (OrderProductEntity entity : products) {
	    try {
		// A failed row is logged and skipped so the rest of the list is still saved. The caller
		// cannot tell which rows were lost. The row's order and courier-order sets are dropped.
		entity = add(entity);
		delFromCache(entity);
	    } catch (Exception e) {
		logger.error(e.getMessage(), e);
	    }
	}
    }

    @Override
    public void addEshopProduct(List<OrderProductEntity> products) {
	IRedis cacheClient = getCacheClient();
	for (OrderProductEntity entity : products) {
	    // There is no catch here. If one add throws, earlier rows stay saved, and later rows are
	    // never added. The order's and the courier order's sets are dropped so that the next
	    // findOrderProducts and findProductsByCourierOrderId reload them.
	    entity = add(entity);
	    String key = CacheUtils.genCacheKey(CACHE_ORDER_PRODUCTS_KEY, entity.getOrderCode());
	    cacheClient.del(key);
	    cacheClient.del(CacheUtils.genCacheKey(CACHE_COURIERORDERID_PRODUCTS_KEY, entity.getCourierOrderId() + ""));
	}
    }

    @Override
    public List<OrderProductEntity> findOrderProducts(String orderCode) {
	String key = CacheUtils.genCacheKey(CACHE_ORDER_PRODUCTS_KEY, orderCode);
	IRedis cacheClient = getCacheClient();
	// The TTL is renewed before reading, so an order that keeps being read keeps its set for a day
	// past its latest read.
	cacheClient.expire(key, CACHE_TIME);
	Set<OrderProductEntity> sets = cacheClient.smembersObject(key);
	List<OrderProductEntity> lists = Lists.newArrayList(sets);
	// An empty set means the cache is cold. An order with no rows is never cached, so every call
	// for it queries the database.
	if (lists == null || lists.isEmpty()) {
	    OrderProductEntity param = new OrderProductEntity();
	    param.setOrderCode(orderCode);
	    // The query matches only on order code and is bounded by the 0 and 100 arguments. The
	    // loaded rows are added one at a time to the set.
	    lists = _dao.find(param, 0, 100);
	    if (lists != null) {
		lists.forEach(item -> cacheClient.saddObject(key, item));
	    }
	}
	return lists;
    }

    @Override
    public List<OrderProductEntity> findProductsByCourierOrderId(Long courierOrderId) {
	// A null courierOrderId becomes the string "null" in the key, so every such call shares a
	// single set.
	String key = CacheUtils.genCacheKey(CACHE_COURIERORDERID_PRODUCTS_KEY, courierOrderId + "");
	IRedis cacheClient = getCacheClient();
	// Same read-through pattern as findOrderProducts, but keyed by courier order id, with a
	// two-hour TTL and a query bound of 50.
	cacheClient.expire(key, CACHE_COURIERORDERID_TIME);
	Set<OrderProductEntity> sets = cacheClient.smembersObject(key);
	List<OrderProductEntity> lists = Lists.newArrayList(sets);
	if (lists == null || lists.isEmpty()) {
	    OrderProductEntity param = new OrderProductEntity();
	    param.setCourierOrderId(courierOrderId);
	    lists = _dao.find(param, 0, 50);
	    if (lists != null) {
		lists.forEach(item -> cacheClient.saddObject(key, item));
	    }
	}
	return lists;
    }

    @Override
    public void delFromCache(OrderProductEntity entity) {
	try {
	    // The order-level and courier-order product sets are dropped as well. Any failure is
	    // logged and swallowed.
	    super.delFromCache(entity);
	    String key = CacheUtils.genCacheKey(CACHE_ORDER_PRODUCTS_KEY,
		    entity.getOrderCode());
	    IRedis cacheClient = getCacheClient();
	    cacheClient.del(key);
	    cacheClient.del(CacheUtils.genCacheKey(CACHE_COURIERORDERID_PRODUCTS_KEY, entity.getCourierOrderId() + ""));
	} catch (Exception e) {
	    logger.error(e.getMessage(), e);
	}
    }

    /**
     * Only the order set is dropped here; the courier-order set keeps its current members until it
     * expires or is deleted elsewhere.
     */
    @Override
    public void updateOrderProduct(OrderProductEntity entity) {
	// The database write comes first, then the order set is deleted, so the next findOrderProducts
	// reloads fresh rows.
	update(entity);
	String key = CacheUtils.genCacheKey(CACHE_ORDER_PRODUCTS_KEY, entity.getOrderCode());
	IRedis cacheClient = getCacheClient();
	cacheClient.del(key);
    }

    @Override
    public OrderProductEntity getOrderProduct(Long id) {
	return get(id);
    }

    @Override
    public void delOrderProduct(OrderProductEntity entity) {
	// Like updateOrderProduct, this clears the order set but not the courier-order set.
	delete(entity);
	String key = CacheUtils.genCacheKey(CACHE_ORDER_PRODUCTS_KEY, entity.getOrderCode());
	IRedis cacheClient = getCacheClient();
	cacheClient.del(key);
    }

    @Override
    public Integer getCourierProductCount(Long courierId, Long begindTime, Long endTime) {

	// Passes straight to the DAO with no caching, so every call queries the database.
	return _dao.getCourierProductCount(courierId, begindTime, endTime);
    }

    @Override
    public List<OrderProductEntity> getCourierProductList(Long courierId, Long begindTime, Long endTime) {

	try {
	    return _dao.getCourierProductList(courierId, begindTime,
		    endTime);
	} catch (Exception e) {
	    // Any DAO failure is logged and gives null rather than an empty list.
	    logger.error(e.getMessage(), e);
	    return null;
	}
    }

}
