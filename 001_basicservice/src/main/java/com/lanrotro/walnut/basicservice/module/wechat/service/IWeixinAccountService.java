/*
 * Data service for account entities: lookup by appid (the proxy cache treats a null result as an
 * unknown appid), eviction of an entity from cache, and listing with pageNo and pageSize.
 */
package com.lanrotro.walnut.basicservice.module.wechat.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;

import java.util.List;

public interface IWeixinAccountService extends IEntityDataService<WeixinAccountEntity> {

    public WeixinAccountEntity getAccountByAppid(String appid);

    public void delFromCache(WeixinAccountEntity weixinAccountEntity);

    List<WeixinAccountEntity> findlist(WeixinAccountEntity weixinAccountEntity, Integer pageNo, Integer pageSize);
}
