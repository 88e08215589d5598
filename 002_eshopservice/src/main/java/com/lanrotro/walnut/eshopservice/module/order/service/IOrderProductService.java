/*
 * Service contract for the products inside orders: saving them in batches, looking them up by
 * order code or courier order, changing single rows, and courier-scoped counts and lists over a
 * time window.
 */
package com.lanrotro.walnut.eshopservice.module.order.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderProductEntity;

import java.util.List;

public interface IOrderProductService extends IEntityDataService<OrderProductEntity> {
    void addEshopProduct(List<OrderProductEntity> products);

    void saveOrderProduct(List<OrderProductEntity> products);

    List<OrderProductEntity> findOrderProducts(String orderCode);

    /**
     * CourierOrderServiceImpl calls this to load a courier order's products when it completes that
     * order.
     */
    List<OrderProductEntity> findProductsByCourierOrderId(Long courierOrderId);

    @Override
    void delFromCache(OrderProductEntity product);

    void
    updateOrderProduct(OrderProductEntity product);

    OrderProductEntity
    getOrderProduct(Long id);

    void delOrderProduct(OrderProductEntity entity);

    Integer getCourierProductCount(Long courierId, Long begindTime, Long endTime);
    List<OrderProductEntity> getCourierProductList(Long courierId, Long begindTime, Long endTime);

}
