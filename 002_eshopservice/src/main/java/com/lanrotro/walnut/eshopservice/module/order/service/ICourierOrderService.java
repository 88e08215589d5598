/*
 * Declares how callers read, page, count and change courier orders on top of the generic cached
 * entity service; CourierOrderServiceImpl backs it with the courier order DAO and a Redis cache.
 */
package com.lanrotro.walnut.eshopservice.module.order.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.order.entity.CourierOrderEntity;

import java.util.List;

public interface ICourierOrderService extends IEntityDataService<CourierOrderEntity> {

    CourierOrderEntity getOrderByCode(String code);

    List<CourierOrderEntity> findOrders(CourierOrderEntity param, Integer pagenumber, Integer limit);

    /**
     * pagenumber is zero-based; the implementation turns it into an offset of pagenumber times
     * limit.
     */
    List<CourierOrderEntity> findOrders(Long courierId, Integer nState, Integer receiptAudit, int pagenumber, int limit);

    /**
     * Unlike the other overloads, the implementation only returns orders timed between the start
     * of the current day and now.
     */
    List<CourierOrderEntity> findOrders(Long courierId, Integer nState, int pagenumber, int limit);

    void orderComplete(CourierOrderEntity courierOrder);

    void updateOrder(CourierOrderEntity courierOrder);

    @Override
    void delFromCache(CourierOrderEntity courierOrder);

    void addCourierOrder(CourierOrderEntity courierOrder);

    int getCourierOrderCount(Long orgId, Integer org_type, Long courierId, Integer nstatus, Long begindTime, Long endTime);

    /**
     * The implementation returns the lowest-id order still in the none status for this org and
     * courier, or null when none matches or the query fails.
     */
    CourierOrderEntity getLastCourierOrder(Long orgId, Integer org_type, Long courierId);


}
