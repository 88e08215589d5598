/*
 * Provides data access for courier track rows, adding one bulk delete to the generic IDao
 * operations.
 */
package com.lanrotro.walnut.basicservice.module.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.my.dal.db.annotation.Sql;
import com.my.dal.db.annotation.SqlParam;
import com.my.dal.db.annotation.SqlType;
import com.lanrotro.walnut.basicservice.module.user.entity.CourierTracksEntity;

@Dao(entityClass = CourierTracksEntity.class)
public interface ICourierTracksDao extends IDao<CourierTracksEntity> {
    /**
     * Removes every track of that mobile whose id is strictly below maxId, so the row with id
     * maxId and any newer rows stay.
     */
    @Sql(type = SqlType.DELETE, condition = " where mobile=:mobile and id<:maxId")
    int   deleteTracks(@SqlParam("mobile") String mobile, @SqlParam("maxId") Long maxId);
}
