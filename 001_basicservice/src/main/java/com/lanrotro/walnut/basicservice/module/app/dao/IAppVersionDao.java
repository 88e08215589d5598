/*
 * DAO for app version entities; its annotation names the entity class and it adds no methods.
 */
package com.lanrotro.walnut.basicservice.module.app.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.app.entity.AppVersionEntity;

@Dao(entityClass = AppVersionEntity.class)
public interface IAppVersionDao extends IDao<AppVersionEntity>{

}
