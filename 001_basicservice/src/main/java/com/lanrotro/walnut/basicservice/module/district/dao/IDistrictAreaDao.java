/*
 * Data access for DistrictAreaEntity records, bound to that entity through the @Dao annotation and
 * the generic IDao operations.
 */
package com.lanrotro.walnut.basicservice.module.district.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.district.entity.DistrictAreaEntity;

@Dao(entityClass = DistrictAreaEntity.class)
public interface IDistrictAreaDao extends IDao<DistrictAreaEntity>
{

}
