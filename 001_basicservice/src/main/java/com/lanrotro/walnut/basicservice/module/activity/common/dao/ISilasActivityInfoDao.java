/*
 * Data-access interface for activity info rows, tied by @Dao to SilasActivityInfoEntity and bound
 * in ActivityModule.
 */
package com.lanrotro.walnut.basicservice.module.activity.common.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.SilasActivityInfoEntity;

@Dao(entityClass = SilasActivityInfoEntity.class)
public interface ISilasActivityInfoDao extends IDao<SilasActivityInfoEntity> {

}
