/*
 * Caches order comments in Redis over the generic entity data service and the comment DAO. Each
 * comment is indexed under a secondary key built from its order code, which getComment rebuilds to
 * find the comment by that code.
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
import com.lanrotro.walnut.eshopservice.module.order.dao.IOrderCommentDao;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderCommentEntity;
import com.lanrotro.walnut.eshopservice.module.order.service.IOrderCommentService;

public class OrderCommentServiceImpl extends BaseEntityDataService<OrderCommentEntity> implements IOrderCommentService{
    @Inject
    private IOrderCommentDao _dao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;
    /**
     * Changing this prefix renames both key patterns, so comments cached earlier are no longer
     * read.
     */
    private static final String VERSION="v1.3.1_";
    private static final String CACHE_KEY = VERSION+"eshop_order_comment_cache_%s";
    private static final String CACHE_SUB_KEY = VERSION+"eshop_order_comment_sub_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    /**
     * The same cache group as the other order services; the key prefixes keep comment entries
     * apart from theirs.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public OrderCommentServiceImpl(){
        // Hands the base class the primary key pattern and an expiry of one day in seconds.
        super(CACHE_KEY, CACHE_TIME, OrderCommentEntity.class);
    }

    @Override
    protected String[] getSubKeys(OrderCommentEntity item) {
        // The %s slot takes the order code, so comments that share an order code map to one
        // secondary key.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, item.getOrderCode());
        return new String[]{key};
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(this.cacheService, cacheServiceName);
    }

    protected IDao<OrderCommentEntity> getDao() {
        return _dao;
    }

    @Override
    public void addComment(OrderCommentEntity comment) {

        this.add(comment);
    }

    @Override
    public OrderCommentEntity getComment(String orderCode) {
        // Must use the same pattern as getSubKeys for the same order code, or the index lookup
        // misses.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, orderCode);
        OrderCommentEntity param = new OrderCommentEntity();
        param.setOrderCode(orderCode);
        // getByIndex receives both the key and a probe that carries only the order code.
        return this.getByIndex(param,key);
    }
}
