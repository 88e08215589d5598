/*
 * Runs the org ticket service on the generic cached entity data service, and turns a ticket into
 * an order line. The constructor passes the parent key pattern, a one-day lifetime and the entity
 * class to the base class. The overrides supply the DAO, the Redis client and one sub key per
 * ticket. toOrderProduct is static and uses none of this state: it copies ticket fields into a new
 * OrderProductEntity and fills the rest with fixed values for a virtual good.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.ticket.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.common.constants.GoodsTypeEnum;
import com.lanrotro.walnut.basicservice.common.constants.PickupWayEnum;
import com.lanrotro.walnut.eshopservice.common.constants.ExpressWayEnum;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.dao.IOrgTicketDao;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.service.IOrgTicketService;

public class OrgTicketServiceImpl extends BaseEntityDataService<OrgTicketEntity>
implements IOrgTicketService {

    @Inject
    private IOrgTicketDao _dao;

    //======================================= 缓存 ==============================================================
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * Same prefix string as the coupon service. The key bodies differ, so their keys do not
     * collide.
     */
    private static final String VERSION = "v1.2.3_";

    //缓存父Key
    private static final String CACHE_KEY = VERSION + "org_ticket_cache_%s";

    //缓存子Key
    private static final String CACHE_SUB_KEY = VERSION + "org_ticket_shopproduct_cache_%s_%s_%s";

    //缓存时长
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS * 1;

    //缓存服务名
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public OrgTicketServiceImpl() {
        // The parent pattern keeps one %s slot open; the lifetime is one day in seconds.
        super(CACHE_KEY, CACHE_TIME, OrgTicketEntity.class);
    }

    @Override
    protected String[] getSubKeys(OrgTicketEntity entity) {
        // The slots take orgId, orgType and name in order, so tickets with equal org and name map
        // to one sub key.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getOrgId() + "",
                entity.getOrgType() + "", entity.getName());
        return new String[]{key};
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    protected IDao<OrgTicketEntity> getDao() {
        return _dao;
    }

    /**
     * Builds a new order line and does not change sp. sp must not be null, since its getters are
     * called directly.
     */
    public static OrderProductEntity toOrderProduct(OrgTicketEntity sp, String orderCode, int count) {
        OrderProductEntity orderProduct = new OrderProductEntity();
        orderProduct.setOrderCode(orderCode);

        // The goods id is the ticket's own id, and the goods type marks it as a ticket.
        orderProduct.setGoodsId(sp.getId());
        orderProduct.setGoodsType(GoodsTypeEnum.ticket.getIndex());

        // A ticket is not a catalogue product, so product id and brand id are 0 and the text
        // fields are empty strings, not null.
        orderProduct.setProductId(0L);
        orderProduct.setProductName(sp.getName());
        orderProduct.setProductHeadimg(sp.getHeadImg());

        orderProduct.setBrandId(0L);
        orderProduct.setPerunit(sp.getPerunit());
        orderProduct.setSpecs(sp.getSpecs());
        orderProduct.setProductRegion("");
        orderProduct.setWeight("");
        orderProduct.setExpiryDate("");
        orderProduct.setIsGift(0);

        // Stores the ticket's unit price and the count separately without multiplying them: count
        // 3 at price 500 keeps price 500 and count 3.
        orderProduct.setPrice(sp.getPrice());
        orderProduct.setCourierPrice(0l);
        orderProduct.setCount(count);

        // A virtual good with no delivery: no express way, virtual pickup, pickup address 0, and
        // courier price, courier and receipt flags all 0.
        orderProduct.setExpressWay(ExpressWayEnum.NO_EXPRESS.getCode());
        orderProduct.setPickupWay(PickupWayEnum.virtual.getIndex());
        orderProduct.setIsReceipt(0);
        orderProduct.setPickupAddress(0L);
        orderProduct.setIsCourier(0);
        return orderProduct;
    }

    @Override
    public void delFromCache(OrgTicketEntity entity) {
        // Hands eviction to the base class and adds no extra steps.
        super.delFromCache(entity);

    }
}
