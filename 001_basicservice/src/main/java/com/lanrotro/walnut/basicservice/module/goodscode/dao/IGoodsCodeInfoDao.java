/*
 * Data-access interface for goods code entities, bound to GoodsCodeInfoEntity through the Dao
 * annotation.
 */
package com.lanrotro.walnut.basicservice.module.goodscode.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.goodscode.entity.GoodsCodeInfoEntity;

@Dao(entityClass = GoodsCodeInfoEntity.class)
public interface IGoodsCodeInfoDao extends IDao<GoodsCodeInfoEntity> {
}
