/*
 * Serves corp info entities through the shared entity data base class and keeps an in-memory index
 * from corp id to that corp's shops, used to suggest a shop. init must run first: it installs an
 * empty map and schedules loadShop as a fixed-delay task with arguments of five seconds and thirty
 * minutes. delFromCache evicts the entity and then rebuilds the index. getSuggestShop reads only
 * the current map and returns a corp's top-ranked shop, or null.
 */
package com.lanrotro.walnut.basicservice.module.org.corp.service.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.service.schedule.IScheduleService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.common.constants.OrgTypeEnum;
import com.lanrotro.walnut.basicservice.module.org.corp.dao.ICorpInfoDao;
import com.lanrotro.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.lanrotro.walnut.basicservice.module.org.corp.service.ICorpInfoService;
import com.lanrotro.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.lanrotro.walnut.basicservice.module.org.shop.service.IShopService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CorpInfoServiceImpl extends BaseEntityDataService<CorpInfoEntity> implements ICorpInfoService {

    protected static final Logger logger = LoggerFactory.getLogger(CorpInfoServiceImpl.class);

    @Inject
    private ICorpInfoDao _corpDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;
    @Inject
    IShopService _shopService;
    @Inject
    IScheduleService _scheduleService;

    /**
     * Corp id maps to that corp's shops, highest suggest first. It stays null until init or a reload runs.
     */
    volatile Map<Long, List<ShopInfoEntity>> _shopMap;
    @Inject
    public CorpInfoServiceImpl(){
        super(CACHE_KEY,CACHE_TIME,CorpInfoEntity.class);
    }

    @Override
    protected String[] getSubKeys(CorpInfoEntity entity) {
        // Corp entities have no sub-keys, so this returns an empty array rather than null.
        return new String[0];
    }

    private static final String VERSION = "v1.5.5_";
    private static final String CACHE_KEY = VERSION + "org_corpInfo_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    protected IDao<CorpInfoEntity> getDao() {
        return _corpDao;
    }

    @Override
    public void delFromCache(CorpInfoEntity entity) {
        // The base-class entry is evicted first. The whole index is then rebuilt on the caller's
        // thread, so each call pages through every shop with nstatus 0.
        super.delFromCache(entity);
        loadShop();
    }

    @Override
    public void init() {
        // An empty map until the first scheduled load or delFromCache call replaces it.
        _shopMap = Maps.newConcurrentMap();
        // The Runnable holds a reference to this service and calls loadShop each time the
        // scheduler fires it.
        _scheduleService.addFixedDelayTask( new MyScheduleThread(this), TimeUtils.SECOND * 5, 30 * TimeUtils.MIN);
    }

    private void loadShop() {
        try {
            // The shops are gathered in a new map that replaces the old one when complete, so
            // readers never see a half-filled map and a reload that fails keeps the old one.
            Map<Long, List<ShopInfoEntity>> shopMap = Maps.newConcurrentMap();
            ShopInfoEntity param = new ShopInfoEntity();
            // Only shops with nstatus 0 are queried, so any other shop never enters the index.
            param.setNstatus(0);

            // Pages hold 50 shops, starting at page 0. For example, 120 matching shops arrive as
            // 50, 50 and 20, and the short third page ends the loop.
            int pageSize = 50;
            int page = 0;
            while (true) {
                List<ShopInfoEntity> shoplist = _shopService.find(param, page, pageSize);
                // When the total is an exact multiple of 50, the loop ends here on the next null
                // or empty page.
                if (shoplist == null || shoplist.size() < 1) {
                    break;
                }
                for (ShopInfoEntity shop : shoplist) {
                    // Shops whose org type is null or not corp are skipped, and the rest are
                    // grouped by getOrgId.
                    if (shop.getOrgType() != null && shop.getOrgType() == OrgTypeEnum.corp.getIndex()) {
                        List<ShopInfoEntity> corpShopList = shopMap.get(shop.getOrgId());
                        if (corpShopList == null) {
                            corpShopList = Lists.newArrayList();
                            shopMap.put(shop.getOrgId(), corpShopList);
                        }
                        corpShopList.add(shop);
                    }
                }
                if (shoplist.size() < pageSize) {
                    break;
                }
                page++;
            }
            for (Map.Entry<Long, List<ShopInfoEntity>> entry : shopMap.entrySet()) {
                // Each corp's list is sorted by suggest in descending order, so index 0 holds the
                // highest-suggest shop that getSuggestShop returns.
                Collections.sort(entry.getValue(), new ShopSuggestComparator());
            }
            // The volatile write publishes the fully sorted lists to reader threads, and nothing
            // in this class changes them afterwards.
            _shopMap = shopMap;
            logger.info("loadShop ok");
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so neither delFromCache nor the scheduled task
            // sees a failure.
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    public ShopInfoEntity getSuggestShop(Long corpId, Double lat, Double lng) {
        // This returns null when init has not run, when no corp shop was indexed, or when corpId
        // is null.
        if (_shopMap == null || _shopMap.size() < 1 || corpId == null) {
            return null;
        }
        List<ShopInfoEntity> shopList = _shopMap.get(corpId);
        if (shopList != null && shopList.size() >= 1) {
            // The coordinates do not affect the result: with or without them, the first shop of
            // the sorted list is returned.
            if (lat == null || lng == null) {
                return shopList.get(0);
            }

            return shopList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Raw comparator over ShopInfoEntity that orders shops by suggest in descending order. With
     * suggests 3 and 7, compare gives 7 - 3 = 4 > 0, so the shop with 7 sorts first.
     */
    class ShopSuggestComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            ShopInfoEntity s1 = (ShopInfoEntity) o1;
            ShopInfoEntity s2 = (ShopInfoEntity) o2;

            // A shop without a suggest value ranks as 0.
            return (s2.getSuggest() == null ? 0 : s2.getSuggest()) - (s1.getSuggest() == null ? 0 : s1.getSuggest());
        }


    }

    /**
     * This task wraps the service. It catches anything loadShop throws and logs a line on every
     * run, including runs that failed.
     */
    private static class MyScheduleThread implements Runnable {

        CorpInfoServiceImpl _selfService;

        public MyScheduleThread(CorpInfoServiceImpl service) {
            this._selfService = service;
        }

        @Override
        public void run() {
            try {
                _selfService.loadShop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            logger.info("CorpInfoServiceImpl loadShop");
        }
    }


}
