/*
 * Declares shop order data access with one count query added to the generic IDao operations.
 */
package com.lanrotro.walnut.eshopservice.module.order.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.my.dal.db.annotation.Sql;
import com.my.dal.db.annotation.SqlParam;
import com.my.dal.db.annotation.SqlType;
import com.lanrotro.walnut.eshopservice.module.order.entity.ShopOrderEntity;

@Dao(entityClass = ShopOrderEntity.class)
public interface IShopOrderDao extends IDao<ShopOrderEntity> {
    /**
     * Counts one shop's orders in a given progress status whose create_time lies strictly between
     * the bounds; the filter is on shop_id and create_time, not on courier columns.
     */
    @Sql(type= SqlType.QUERY_COUNT, columns = "count(*)as count",condition = "  where shop_id=:shopId  and progress_status=:progressStatus and create_time>:begindTime and create_time <:endTime ")
    int getCourierOrderCount(@SqlParam("shopId") Long shopId, @SqlParam("progressStatus") Integer progressStatus, @SqlParam("begindTime") Long begindTime, @SqlParam("endTime") Long endTime);
}
