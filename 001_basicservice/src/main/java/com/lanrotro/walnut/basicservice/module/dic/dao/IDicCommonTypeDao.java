/*
 * The data-access interface for DicCommonTypeEntity. @Dao binds it to that entity class, and it
 * declares no extra queries.
 */
package com.lanrotro.walnut.basicservice.module.dic.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;

@Dao(entityClass = DicCommonTypeEntity.class)
public interface IDicCommonTypeDao extends IDao<DicCommonTypeEntity> {
}
