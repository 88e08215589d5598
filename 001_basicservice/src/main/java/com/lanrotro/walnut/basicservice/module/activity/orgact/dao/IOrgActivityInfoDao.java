/*
 * Marker DAO bound by its annotation to the organisation activity info entity; adds no methods.
 */
package com.lanrotro.walnut.basicservice.module.activity.orgact.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.activity.orgact.entity.OrgActivityInfoEntity;

@Dao(entityClass = OrgActivityInfoEntity.class)
public interface IOrgActivityInfoDao extends IDao<OrgActivityInfoEntity>{

}
