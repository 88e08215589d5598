/*
 * Declares data access for courier order rows, adding three annotated SQL methods whose @SqlParam
 * arguments fill the named placeholders of a where clause. Each filters on a courier_time window
 * whose two bounds are both exclusive, so a row stamped exactly at begindTime or endTime is left
 * out.
 */
package com.lanrotro.walnut.eshopservice.module.order.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.my.dal.db.annotation.Sql;
import com.my.dal.db.annotation.SqlParam;
import com.my.dal.db.annotation.SqlType;
import com.lanrotro.walnut.eshopservice.module.order.entity.CourierOrderEntity;

import java.util.List;

@Dao(entityClass = CourierOrderEntity.class)
public interface ICourierOrderDao extends IDao<CourierOrderEntity>{
    /**
     * Counts rows matching org, org type, courier and status inside the window; every argument
     * feeds an equality or a bound, so each must be supplied to match anything.
     */
    @Sql(type= SqlType.QUERY_COUNT, columns = "count(*)as count",condition = "  where org_id=:orgId and org_type=:orgType and courier_id=:courierId and nstatus=:nstatus and courier_time>:begindTime and courier_time <:endTime ")
    int getCourierOrderCount(@SqlParam("orgId") Long orgId, @SqlParam("orgType") Integer orgType, @SqlParam("courierId") Long courierId, @SqlParam("nstatus") Integer nstatus, @SqlParam("begindTime") Long begindTime, @SqlParam("endTime") Long endTime);

    /**
     * pagefrom is a row offset for LIMIT, not a page index: page 2 of size 10 needs pagefrom 20,
     * and results come newest id first.
     */
    @Sql(type= SqlType.QUERY_ENTITY, columns = "",condition = "  where courier_id=:courierId and nstatus=:nstate and receipt_audit=:receiptAudit and courier_time>:begindTime and courier_time <:endTime order by id desc limit :pagefrom,:pageSize ")
    List<CourierOrderEntity> findOrders(@SqlParam("courierId") Long courierId, @SqlParam("nstate") Integer nstate, @SqlParam("receiptAudit") Integer receiptAudit, @SqlParam("begindTime") Long begindTime, @SqlParam("endTime") Long endTime, @SqlParam("pagefrom") Integer pagefrom, @SqlParam("pageSize") Integer pageSize);


    /**
     * Same paging and ordering as findOrders but without the receipt_audit filter;
     * CourierOrderServiceImpl calls it with a window from the start of today to now.
     */
    @Sql(type= SqlType.QUERY_ENTITY, columns = "",condition = "  where courier_id=:courierId and nstatus=:nstate and courier_time>:begindTime and courier_time <:endTime order by id desc limit :pagefrom, :pageSize ")
    List<CourierOrderEntity> findOrders2(@SqlParam("courierId") Long courierId, @SqlParam("nstate") Integer nstate, @SqlParam("begindTime") Long begindTime, @SqlParam("endTime") Long endTime, @SqlParam("pagefrom") Integer pagefrom, @SqlParam("pageSize") Integer pageSize);


}
