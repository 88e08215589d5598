/*
 * Reads and writes shop order headers, relying on the base class for the id cache and on two
 * secondary cache keys: one by order code, and one by third-party id plus third-party order
 * number. The lookups by code and by third party go through these keys, while getOrderByOutTrade
 * and findOrders query the DAO directly. Each order returned by the code, third-party and list
 * lookups also triggers a load of its products. That load fills the product service's per-order
 * set as a side effect.
 */
package com.lanrotro.walnut.eshopservice.module.order.service.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.common.constants.OrderProgressEnum;
import com.lanrotro.walnut.eshopservice.common.constants.OrderStatusEnum;
import com.lanrotro.walnut.eshopservice.module.order.dao.IShopOrderDao;
import com.lanrotro.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.lanrotro.walnut.eshopservice.module.order.service.IOrderProductService;
import com.lanrotro.walnut.eshopservice.module.order.service.IShopOrderService;

import java.util.List;

public class ShopOrderServiceImpl extends BaseEntityDataService<ShopOrderEntity> implements
	IShopOrderService {

    @Inject
    private IShopOrderDao _eshopOrderDao;

    @Inject
    private IOrderProductService eshopOrderProductService;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * The prefix versions every key built from the patterns below, so bumping it abandons old
     * cache entries.
     */
    private static final String VERSION = "V1.5.1_";
    private static final String CACHE_KEY = VERSION + "shop_order_cache_%s";
    private static final String CACHE_SUB_KEY = VERSION + "shop_order_ordercode_cache_%s";

    private static final String CACHE_THIRDPARTY_KEY = VERSION + "shop_order_thirdparty_%s_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public ShopOrderServiceImpl() {
	super(CACHE_KEY, CACHE_TIME, ShopOrderEntity.class);
    }

    @Override
    protected String[] getSubKeys(ShopOrderEntity entity) {
	// Both keys are derived from the entity's own fields, so the base class can map each of them
	// back to this order. The third-party key combines the numeric third-party id, turned into a
	// string, with that party's order number.
	String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getCode());
	String key2 = CacheUtils.genCacheKey(CACHE_THIRDPARTY_KEY, entity.getThirdpartyId() + "",
		entity.getThirdpartyOrder());
	return new String[] { key, key2 };
    }

    protected IRedis getCacheClient() {
	return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    protected IDao<ShopOrderEntity> getDao() {
	return _eshopOrderDao;
    }

    @Override
    public void addEshopOrder(ShopOrderEntity order) {
	add(order);
    }

    @Override
    public ShopOrderEntity getOrderByCode(String orderCode) {
	String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY, orderCode);
	ShopOrderEntity param = new ShopOrderEntity();
	param.setCode(orderCode);
	// getByIndex is given both the query template and the sub key that it is filed under.
	ShopOrderEntity entity = getByIndex(param, subkey);
	if (entity != null) {
	    validateOrderEntity(entity);
	}
	return entity;
    }

    @Override
    public ShopOrderEntity getByThirdParty(long thirdpartyId, String ordercode) {
	String subkey = CacheUtils.genCacheKey(CACHE_THIRDPARTY_KEY, thirdpartyId + "",
		ordercode);
	ShopOrderEntity param = new ShopOrderEntity();
	param.setThirdpartyId(thirdpartyId);
	param.setThirdpartyOrder(ordercode);
	ShopOrderEntity entity = getByIndex(param, subkey);
	if (entity != null) {
	    validateOrderEntity(entity);
	}
	return entity;
    }

    @Override
    public ShopOrderEntity getOrderByOutTrade(String outTrade) {
	ShopOrderEntity param = new ShopOrderEntity();
	param.setOutTrade(outTrade);
	// Out-trade lookups bypass the cache. Fetching up to 4 rows lets a duplicate be detected: 1
	// row is returned, 2 or more make checkArgument throw IllegalArgumentException, and 0 rows
	// give null.
	List<ShopOrderEntity> list = _eshopOrderDao.find(param, 0, 4);
	if (list != null && list.size() >= 1) {
	    Preconditions.checkArgument(list.size() < 2);
	    return list.get(0);
	}
	return null;
    }

    // Loads the order's products, which also fills the product cache
    private void validateOrderEntity(ShopOrderEntity entity) {
	// The returned list is discarded; the call is made only for its caching side effect.
	eshopOrderProductService.findOrderProducts(entity.getCode());
    }

    @Override
    public List<ShopOrderEntity> findOrders(ShopOrderEntity param, Integer pageNum, Integer limit) {

	// Paging applies only when both values are given; otherwise null offset and limit are passed.
	// With pageNum 2 and limit 20, the offset is 40, so pageNum is zero-based.
	boolean paged = pageNum != null && limit != null;
	// Results are sorted by id descending.
	List<ShopOrderEntity> list = _eshopOrderDao.find2(param, "id desc", paged ? pageNum * limit : null, paged ? limit : null);
	if (list != null) {
	    for (ShopOrderEntity shopOrder : list) {
		validateOrderEntity(shopOrder);
	    }
	}
	return list;
    }

    @Override
    public void cancleOrder(ShopOrderEntity order) {
	// Only the order header changes: progress and status become cancelled and the update time is
	// set in epoch milliseconds. Products and their cache sets are left as they are.
	order.setProgressStatus(OrderProgressEnum.CANCLE.getCode());
	order.setNstatus(OrderStatusEnum.cancle.getCode());
	order.setUpdateTime(System.currentTimeMillis());
	update(order);
    }

    @Override
    public void updateEshopOrder(ShopOrderEntity order) {
	update(order);
    }

    @Override
    public void delFromCache(ShopOrderEntity entity) {
	super.delFromCache(entity);
    }

}
