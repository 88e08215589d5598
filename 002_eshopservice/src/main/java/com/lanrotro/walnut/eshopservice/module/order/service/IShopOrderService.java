/*
 * Service contract for shop orders, which can be found by order code, by outside trade number, or
 * by a third-party id together with an order code, listed page by page through a probe entity, and
 * added, cancelled, updated or evicted from the cache.
 */
package com.lanrotro.walnut.eshopservice.module.order.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.order.entity.ShopOrderEntity;

import java.util.List;

public interface IShopOrderService extends IEntityDataService<ShopOrderEntity> {
    void addEshopOrder(ShopOrderEntity order);

    ShopOrderEntity getOrderByCode(String code);

    ShopOrderEntity getOrderByOutTrade(String outTradeNo);

    ShopOrderEntity getByThirdParty(long thirdpartyId, String ordercode);

    List<ShopOrderEntity> findOrders(ShopOrderEntity p, Integer pageNumber, Integer limit);

    void cancleOrder(ShopOrderEntity order);

    void updateEshopOrder(ShopOrderEntity order);

    @Override
    void delFromCache(ShopOrderEntity order);


}
