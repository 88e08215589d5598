/*
 * Cached data service for WeChat account rows, built on the same base as the menu service. Besides
 * the primary key pattern, each account is indexed by its weixinId under a secondary cache key.
 * getAccountByAppid builds that same key and asks the base class to look up by index, so
 * getSubKeys and the lookup must format keys identically for cached entries to be found. findlist
 * bypasses the cache and queries the DAO directly with an offset computed from the page number.
 */
package com.lanrotro.walnut.basicservice.module.wechat.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.wechat.dao.IWeixinAccountDao;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;
import com.lanrotro.walnut.basicservice.module.wechat.service.IWeixinAccountService;

import java.util.List;

public class WeixinAccountServiceImpl extends BaseEntityDataService<WeixinAccountEntity> implements
        IWeixinAccountService {



    @Inject
    private IWeixinAccountDao _weixinAccountDao;


    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    static final String VERSION = "v1.1.4_";
    public static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private static final String CACHE_KEY = VERSION + "weixin_account_cache_%s";
    /**
     * Pattern for the per-appid index key; it is shared by getSubKeys and getAccountByAppid so
     * both produce the same string.
     */
    private static final String CACHE_SUB_KEY = VERSION + "weixin_account_sub_cache_%s";

    private final String cacheServiceName = "core_cache_group_entity_0";


    @Inject
    public WeixinAccountServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, WeixinAccountEntity.class);
    }


    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    protected IDao<WeixinAccountEntity> getDao() {
        return _weixinAccountDao;
    }

    @Override
    protected String[] getSubKeys(WeixinAccountEntity entity) {
        // The index key comes from the entity's weixinId, the same value getAccountByAppid
        // receives as appid.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getWeixinId());
        return new String[]{key};
    }

    @Override
    public WeixinAccountEntity getAccountByAppid(String appid) {
        String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY, appid);
        WeixinAccountEntity param = new WeixinAccountEntity();
        param.setWeixinId(appid);
        // The filled-in param carries the appid for the query, and subkey is the index entry the
        // base class uses for the lookup.
        return this.getByIndex(param, subkey);
    }


    @Override
    public List<WeixinAccountEntity> findlist(WeixinAccountEntity param,Integer pageNo, Integer pageSize) {
        boolean paged = pageNo != null && pageSize != null;
        // Page numbers start at 0: pageNo 2 with pageSize 10 gives offset 20 and limit 10. If
        // either value is null, both become null and the query is not paged.
        return _weixinAccountDao.find(param, paged ? pageNo * pageSize : null, paged ? pageSize : null);
    }

    @Override
    public void delFromCache(WeixinAccountEntity value) {
        // Only delegates to the base implementation, making it callable through the interface.
        super.delFromCache(value);
    }
}
