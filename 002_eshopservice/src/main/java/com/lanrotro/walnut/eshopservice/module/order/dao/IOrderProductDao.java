/*
 * Declares data access for order product rows, adding two courier-scoped SQL queries to the
 * generic IDao operations.
 */
package com.lanrotro.walnut.eshopservice.module.order.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.my.dal.db.annotation.Sql;
import com.my.dal.db.annotation.SqlParam;
import com.my.dal.db.annotation.SqlType;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderProductEntity;

import java.util.List;

@Dao(entityClass = OrderProductEntity.class)
public interface IOrderProductDao extends IDao<OrderProductEntity> {
    /**
     * Counts non-null values of the count column over this courier's products that belong to a
     * courier order (courier_orderid above zero), with exclusive courier_time bounds.
     */
    @Sql(type=SqlType.QUERY_COUNT,columns="count(count)as count",condition = " where courier_id=:courierId and courier_orderid>0 and courier_time>:begindTime and courier_time <:endTime ")
    Integer getCourierProductCount(@SqlParam("courierId") Long courierId, @SqlParam("begindTime") Long begindTime, @SqlParam("endTime") Long endTime);

    /**
     * Returns as entities the same rows the count query looks at, with no ordering or paging.
     */
    @Sql(type=SqlType.QUERY_ENTITY,condition = "  where courier_id=:courierId and courier_orderid>0 and courier_time>:begindTime and courier_time <:endTime ")
    List<OrderProductEntity> getCourierProductList(@SqlParam("courierId") Long courierId, @SqlParam("begindTime") Long begindTime, @SqlParam("endTime") Long endTime);
}
