/*
 * Serves goods code records on top of BaseEntityDataService, supplying its DAO, cache key pattern,
 * expiry and per-record sub-keys. getGoodsCode and getSubKeys build the sub-key from the same
 * pattern and the same corpId and code arguments, so a lookup key matches the key listed for a
 * stored entity.
 */
package com.lanrotro.walnut.basicservice.module.goodscode.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.goodscode.dao.IGoodsCodeInfoDao;
import com.lanrotro.walnut.basicservice.module.goodscode.entity.GoodsCodeInfoEntity;
import com.lanrotro.walnut.basicservice.module.goodscode.service.IGoodsCodeInfoService;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsCodeInfoServiceImpl extends BaseEntityDataService<GoodsCodeInfoEntity> implements IGoodsCodeInfoService {
    @Inject
    private IGoodsCodeInfoDao _dao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * Both key patterns start with this prefix, so changing it changes every cache key name this
     * class produces.
     */
    private static final String VERSION = "v1.1.1_";
    private static final String CACHE_KEY = VERSION + "goodsCodeInfoServiceImpl_cache_%s";
    public static final String CACHE_SUB_KEY = VERSION + "goodsCodeInfoServiceImpl_subkey_cache_%s_%s";
    /**
     * Entries are cached for one day, per TimeUtils.DAY_SECONDS.
     */
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    /**
     * Name of the Redis group that getCacheClient asks CacheUtils for.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public GoodsCodeInfoServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, GoodsCodeInfoEntity.class);
    }

    @Override
    protected IDao<GoodsCodeInfoEntity> getDao() {
        return this._dao;
    }

    @Override
    protected String[] getSubKeys(GoodsCodeInfoEntity entity) {
        List<String> keyList = new ArrayList<String>();
        // Corp id goes in as a string, e.g. corpId 7 and code "A1" give arguments "7" and "A1" to
        // the pattern's two placeholders.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getCorpId() + "", entity.getCode());
        keyList.add(key);
        return keyList.toArray(new String[0]);
    }


    @SuppressWarnings("deprecation")
    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    public GoodsCodeInfoEntity getGoodsCode(long corpId, String code) {
        // A null or empty code returns null at once, without building a key or calling getByIndex.
        if (StringUtils.isEmpty(code))
            return null;
        GoodsCodeInfoEntity entity = new GoodsCodeInfoEntity();
        entity.setCorpId(corpId);
        entity.setCode(code);
        // The key must be built exactly as in getSubKeys, otherwise index lookups would miss the
        // sub-keys of stored entities.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getCorpId() + "", entity.getCode());
        return getByIndex(entity, key);
    }
}
