package com.lanrotro.walnut.basicservice.module.shop.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.shop.entity.ShopEntity;

import java.util.List;

/**
 * 定义门店服务接口
 *
 */
public interface IShopService extends IEntityDataService<ShopEntity> {

    /**
     * The prefix is shared with ShopServiceImpl's code lookups. Changing it orphans existing
     * code-keyed cache entries.
     */
    String VERSION = "v1.4.5_";
    /**
     * Filled with the shop code. getShopByCode and getSubKeys must build this key the same way so
     * that eviction clears code lookups.
     */
    String CACHE_SUB_KEY = VERSION+"shop_code_sub_cache_%s";

    @Override
    void delFromCache(ShopEntity entity);

    /**
     * May return null when no shop exists for the id.
     */
    ShopEntity getShop(Long shopId);

    /**
     * May return null. Results are cached under CACHE_SUB_KEY for the given code.
     */
    ShopEntity getShopByCode(String shopCode);

    /**
     * 获取公司下面的所有直属门店
     * @param corpId
     * @return
     */
    List<ShopEntity> getCorpShops(Long corpId);


    /**
     * 根据中心点坐标和半径，查找id在list中的门店
     * @param shopList
     * @param centerlat
     * @param centerlng
     * @param radius
     * @return
     */
    List<ShopEntity> getNearShops(List<Long> shopList, long centerlat,
                                  long centerlng, double radius);

    /**
     * 根据中心点坐标和半径，从shopList中查出距离范围内的门店
     * @param shopList
     * @param centerlat
     * @param centerlng
     * @param radius
     * @return
     */
    List<ShopEntity> getNearShops2(List<ShopEntity> shopList, long centerlat,
                                  long centerlng, double radius);

    /**
     * 获取微信唤醒门店
     * @param weixinId
     * @param scenicId
     * @return
     */
    ShopEntity getShopByWeixinSceneId(String weixinId, String scenicId);

}
