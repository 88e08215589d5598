/*
 * Service contract for corp info entities that adds cache eviction, a startup hook, and lookup of
 * a suggested shop for a corp given optional coordinates.
 */
package com.lanrotro.walnut.basicservice.module.org.corp.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.lanrotro.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;

public interface ICorpInfoService extends IEntityDataService<CorpInfoEntity> {

    void delFromCache(CorpInfoEntity entity);

    void init();

    ShopInfoEntity getSuggestShop(Long corpId, Double lat, Double lng);
}
