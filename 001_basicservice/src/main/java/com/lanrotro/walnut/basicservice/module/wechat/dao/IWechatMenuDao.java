package com.lanrotro.walnut.basicservice.module.wechat.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WechatMenuEntity;

/**
 * 微信自定义菜单DAO接口
 *
 *
 */
@Dao(entityClass = WechatMenuEntity.class)
public interface IWechatMenuDao extends IDao<WechatMenuEntity> {

}
