/*
 * Serves shop entities through the cached base data service and answers lookup and location
 * queries. getShop and getShopByCode read through the base get and getByIndex. getNearShops loads
 * shops by id, keeps those with coordinates and passes them to getNearShops2. getNearShops2 keeps
 * the shops inside a geohash circle, stores each one's distance on the entity and sorts by that
 * distance. getShopByWeixinSceneId and getCorpShops query the DAO directly.
 */
package com.lanrotro.walnut.basicservice.module.shop.service.impl;

import ch.hsr.geohash.WGS84Point;
import ch.hsr.geohash.queries.GeoHashCircleQuery;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.common.constants.OrgTypeEnum;
import com.lanrotro.walnut.basicservice.common.utils.GeoUtils;
import com.lanrotro.walnut.basicservice.module.shop.dao.IShopDao;
import com.lanrotro.walnut.basicservice.module.shop.entity.ShopEntity;
import com.lanrotro.walnut.basicservice.module.shop.service.IShopService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 店面管理接口
 *
 */
public class ShopServiceImpl extends BaseEntityDataService<ShopEntity> implements IShopService {

    protected static final Logger logger = LoggerFactory.getLogger(ShopServiceImpl.class);

    @Inject
    private IShopDao _shopDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> _cacheService;

    /**
     * The prefix is written out here, separately from IShopService.VERSION, so bumping VERSION
     * changes only the code sub-keys and not this primary key.
     */
    private static final String CACHE_KEY = "v1.4.5_shop_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private static final String _cacheServiceName = "core_cache_group_entity_0";


    @Inject
    public ShopServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, ShopEntity.class);
    }

    protected IDao<ShopEntity> getDao() {
        return _shopDao;
    }

    @Override
    protected String[] getSubKeys(ShopEntity entity) {
        // This sub-key must be built exactly as in getShopByCode so that both refer to the same
        // cache entry for a code; a shop with a null or empty code gets no sub-key.
        if(StringUtils.isNotEmpty(entity.getCode())) {
            String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getCode());
            return new String[]{key};
        }else{
            return new String[0];
        }

    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
    }

    @Override
    public void delFromCache(ShopEntity entity) {
        super.delFromCache(entity);
    }

    @Override
    public ShopEntity getShop(Long shopId) {
        ShopEntity entity = get(shopId);
        if (null != entity) {
            validateShop(entity);
        }
        return entity;
    }

    private void validateShop(ShopEntity entity) {

    }

    @Override
    public ShopEntity getShopByCode(String shopCode) {
        // getByIndex receives the code sub-key together with a probe entity that has only the code
        // set.
        String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY,shopCode);
        ShopEntity param = new ShopEntity();
        param.setCode(shopCode);
        ShopEntity entity =  getByIndex(param,subkey);
        if (null != entity) {
            validateShop(entity);
        }
        return entity;
    }

    @Override
    public List<ShopEntity> getNearShops(List<Long> shopList, long centerlat,
                                          long centerlng, double radius) {
        List<ShopEntity> shopEntityList = Lists.newArrayList();
        // shopList itself must be non-null. If get fails, or returns null so that getLat throws,
        // the error is logged and only that id is skipped.
        for (Long shopId : shopList) {
            try {
                ShopEntity shop = get(shopId);
                if (shop.getLat() != null && shop.getLng() != null) {
                    shopEntityList.add(shop);
                }
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }

        return getNearShops2(shopEntityList, centerlat, centerlng, radius);
    }


    @Override
    public List<ShopEntity> getNearShops2(List<ShopEntity> shopList, long centerlat, long centerlng, double radius) {
        // Coordinates are stored as longs scaled by GeoUtils.SCALE, so dividing converts them to
        // degrees; here the arithmetic is done in float.
        WGS84Point center = new WGS84Point(centerlat * 1.0f / GeoUtils.SCALE, centerlng * 1.0f / GeoUtils.SCALE);
        // The radius is passed unchanged to the library's circle query. contains then tests
        // whether a point falls in the geohash cells the query builds around that circle.
        GeoHashCircleQuery query = new GeoHashCircleQuery(center, radius);

        List<ShopEntity> shopEntityList = Lists.newArrayList();
        for (ShopEntity shop : shopList) {
            try {
                if (shop.getLat() != null && shop.getLng() != null) {
                    //判断是否在范围内
                    WGS84Point point = new WGS84Point(shop.getLat() * 1.0f / GeoUtils.SCALE, shop.getLng() * 1.0f / GeoUtils.SCALE);
                    if (query.contains(point)) {
                        // The distance is computed only for shops that pass contains. It is
                        // written onto the shop entity itself, so the caller's objects are
                        // changed.
                        double distance = GeoUtils.GetDistance(centerlat * 1.0 / GeoUtils.SCALE,
                                centerlng * 1.0f / GeoUtils.SCALE,
                                shop.getLat() * 1.0f / GeoUtils.SCALE,
                                shop.getLng() * 1.0f / GeoUtils.SCALE);
                        shop.setDistance(distance);
                        shopEntityList.add(shop);
                    }
                }
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }

        // This orders shops by ascending distance; Collections.sort is stable, so shops that
        // compare equal keep their input order.
        Collections.sort(shopEntityList, new DistanceSortByDistance());
        return shopEntityList;
    }

    /**
     * 按公众号和场景值查找门店，匹配到多个门店时报错
     * @param weixinId
     * @param scenicId
     * @return
     */
    @Override
    public ShopEntity getShopByWeixinSceneId(String weixinId, String scenicId) {
        ShopEntity param = new ShopEntity();
        param.setWechat_mp(weixinId);
        param.setWechtScencId(scenicId);
        List<ShopEntity> shopList = _shopDao.find(param,0,5);
        if(shopList == null || shopList.size() < 1){
            return null;
        }else{
            if(shopList.size()>1){
                logger.error("getShopByWeixinSceneId {} - {} have move",weixinId,scenicId);
            }
            // With zero matches the method returns null. With two or more, it logs the ids and
            // checkArgument then throws IllegalArgumentException, so a result is returned only for
            // a single match.
            Preconditions.checkArgument(shopList.size() < 2);
            return shopList.get(0);
        }
    }

    @Override
    public List<ShopEntity> getCorpShops(Long corpId) {
        ShopEntity param = new ShopEntity();
        param.setOrgId(corpId);
        param.setNstatus(0);
        param.setOrgType(OrgTypeEnum.corp.getIndex());
        // The DAO is filtered on orgId, nstatus 0 and the corp org type, and the list comes
        // straight from it, not from the cache.
        return _shopDao.find(param,null,null);
    }

    /**
     * 距离排序算法
     *
     */
    class DistanceSortByDistance implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            ShopEntity s1 = (ShopEntity) o1;
            ShopEntity s2 = (ShopEntity) o2;
            if (s1.getDistance() != null && s2.getDistance() != null) {
                // Distances are rounded before subtracting, so near values tie: 1.4 and 0.6 both
                // round to 1, giving 0. For 3.7 against 1.2 the result is 4 - 1 = 3, which puts s2
                // first. A null distance on either side also counts as equal.
                long weight = Math.round(s1.getDistance()) - Math.round(s2.getDistance());
                return (int) weight;
            } else {
                return 0;
            }
        }
    }
}
