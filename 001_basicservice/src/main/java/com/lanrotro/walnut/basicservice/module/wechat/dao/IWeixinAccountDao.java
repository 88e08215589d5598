package com.lanrotro.walnut.basicservice.module.wechat.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;

/**
 * wechat Account dao
 */
@Dao(entityClass = WeixinAccountEntity.class)
public interface IWeixinAccountDao extends IDao<WeixinAccountEntity> {
}
