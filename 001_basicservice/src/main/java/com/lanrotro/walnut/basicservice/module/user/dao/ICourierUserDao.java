/*
 * Provides data access for couriers, adding one query that selects couriers whose isWork column is
 * 0.
 */
package com.lanrotro.walnut.basicservice.module.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.my.dal.db.annotation.Sql;
import com.my.dal.db.annotation.SqlType;
import com.lanrotro.walnut.basicservice.module.user.entity.CourierUserEntity;

import java.util.List;

@Dao(entityClass = CourierUserEntity.class)
public interface ICourierUserDao extends IDao<CourierUserEntity> {
    /**
     * Results are ordered by shop_id, so couriers of the same shop come back next to each other.
     */
    @Sql( type = SqlType.QUERY_ENTITY, condition = " where isWork=0 order by shop_id")
    List<CourierUserEntity> getWorkingCouriers();
}
