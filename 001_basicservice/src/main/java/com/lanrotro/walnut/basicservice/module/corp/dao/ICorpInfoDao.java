package com.lanrotro.walnut.basicservice.module.corp.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.corp.entity.CorpInfoEntity;

/**
 * 公司信息操作接口
 *
 */
@Dao(entityClass = CorpInfoEntity.class)
public interface ICorpInfoDao extends IDao<CorpInfoEntity> {
}
