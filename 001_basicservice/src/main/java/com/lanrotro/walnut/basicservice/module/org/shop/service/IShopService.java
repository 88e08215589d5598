/*
 * Service contract for shop entities. It adds cache eviction, lookups by id, by code and by weixin
 * app id with scene id, and a listing of a corp's shops. It also offers two nearby-shop searches
 * taking eqLat, eqLng and a distance, one over shop ids and one over a given shop list.
 */
package com.lanrotro.walnut.basicservice.module.org.shop.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;

import java.util.List;

public interface IShopService extends IEntityDataService<ShopInfoEntity> {

    public static final String VERSION = "v1.5.7_";
    public static final String CACHE_SUB_KEY = VERSION + "org_shop_code_sub_cache_%s";

    void delFromCache(ShopInfoEntity shopInfoEntity);

    ShopInfoEntity getShop(Long id);

    ShopInfoEntity getShopByCode(String code);

    List<ShopInfoEntity> getCorpShops(Long corpId);

    List<ShopInfoEntity> getNearShops(List<Long> shopIds, long eqLat, long eqLng, double dis);

    List<ShopInfoEntity> getNearShops2(List<ShopInfoEntity> allShops, long eqLat, long eqLng, double dis);

    ShopInfoEntity getShopByWeixinSceneId(String appId, String weixinSceneId);
}
