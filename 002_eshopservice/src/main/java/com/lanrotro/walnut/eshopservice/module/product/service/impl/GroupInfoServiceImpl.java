/*
 * Serves an org's product groups from a Redis set keyed by org id, org type and state, loading the
 * set from the database when it is empty. The base class keeps single-group entries under
 * CACHE_KEY, and getGroup reads through it. delFromCache clears the base entry and the org's set
 * for both the group's own state and the "null" key. A Guava LoadingCache is built in the
 * constructor, but its loader yields only empty lists.
 */
package com.lanrotro.walnut.eshopservice.module.product.service.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.module.product.dao.IGroupInfoDao;
import com.lanrotro.walnut.eshopservice.module.product.entity.GroupInfoEntity;
import com.lanrotro.walnut.eshopservice.module.product.service.IGroupInfoService;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class GroupInfoServiceImpl extends BaseEntityDataService<GroupInfoEntity> implements IGroupInfoService {

    @Inject
    private IGroupInfoDao _groupInfoDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * 版本号，保留字段，可以作为数据升级扩展使用
     */
    private static final String VERSION = "v1.3.2";
    /**
     * 缓存KEY
     */
    private static final String CACHE_KEY = VERSION + "org_groupinfo_cache_%s";

    /**
     * The key holds org, type and nstate; a null nstate (every state) is kept under "null".
     */
    private static final String CACHE_SHOP_GROUP_KEY = VERSION + "org_groupinfo_subcache_%s_%s_%s_cache";
    /**
     * Both the base entity entries and the org group sets live for one day.
     */
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private static final int CACHE_GROUP_TIME = TimeUtils.DAY_SECONDS;

    /**
     * This name selects which Redis instance CacheUtils returns from cacheService.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";
    LoadingCache<String, List<GroupInfoEntity>> _groupCache = null;

    @Inject
    public GroupInfoServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, GroupInfoEntity.class);
        // The cache holds at most 1000 keys, each dropped six hours after it is written. Any
        // lookup goes to GroupCacheLoader.
        _groupCache = CacheBuilder.newBuilder()
                .maximumSize(1000)
                .expireAfterWrite(6, TimeUnit.HOURS)
                .build(new GroupCacheLoader(this));
    }

    @Override
    protected String[] getSubKeys(GroupInfoEntity entity) {
        // The base class is given no secondary keys for this entity.
        return new String[0];
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    protected IDao<GroupInfoEntity> getDao() {
        return _groupInfoDao;
    }

    @Override
    public List<GroupInfoEntity> findOrgGroup(Long orgId, Integer orgType, Integer nstate) {
        List<GroupInfoEntity> result = Lists.newArrayList();
        IRedis redis = getCacheClient();
        // String concatenation turns a null id or state into the text "null". A call with nstate
        // null therefore reads the same key that delFromCache clears by name.
        String key = CacheUtils.genCacheKey(CACHE_SHOP_GROUP_KEY, orgId + "", orgType + "", nstate + "");
        Set<GroupInfoEntity> set = redis.smembersObject(key);
        // The set has no order, so a cached result can come back in a different order from the
        // database load.
        if (set != null && !set.isEmpty()) {
            result = Lists.newArrayList(set);
        }
        if (result.isEmpty()) {
            GroupInfoEntity param = new GroupInfoEntity();
            param.setOrgId(orgId);
            param.setOrgType(orgType);
            param.setNstatus(nstate);
            // The filter entity carries the same org, type and state that built the key. Each row
            // is returned and also added to the set.
            List<GroupInfoEntity> groupsList = _groupInfoDao.find(param, null, null);
            if (groupsList != null && groupsList.size() > 0) {
                for (GroupInfoEntity group : groupsList) {
                    result.add(group);
                    redis.saddObject(key, group);
                }
            }
            // When the database returns nothing the set is never created, so each later call
            // queries the database again.
            redis.expire(key, CACHE_GROUP_TIME);
        }
        return result;
    }

    @Override
    public GroupInfoEntity getGroup(Long groupId) {
        // This delegates to the base class lookup, which uses CACHE_KEY rather than the org sets.
        return get(groupId);
    }

    @Override
    public void delFromCache(GroupInfoEntity entity) {
        // The base entry is cleared first, then the org's sets for the group's nstate and for every
        // state are dropped so the next findOrgGroup reloads them.
        super.delFromCache(entity);
        IRedis redis = getCacheClient();
        Long orgId = entity.getOrgId();
        Integer orgType = entity.getOrgType();
        // The base entry is already cleared at this point. Only the org set keys are skipped when
        // the org id is missing or not positive.
        if (orgId == null || orgId <= 0) {
            return;
        }
        String key = CacheUtils.genCacheKey(CACHE_SHOP_GROUP_KEY, orgId + "", orgType + "", entity.getNstatus() + "");
        redis.del(key);
        redis.del(CacheUtils.genCacheKey(CACHE_SHOP_GROUP_KEY, orgId + "", orgType + "", "null"));
    }

    private static class GroupCacheLoader extends CacheLoader<String, List<GroupInfoEntity>> {
        GroupInfoServiceImpl _service;

        public GroupCacheLoader(GroupInfoServiceImpl service) {
            _service = service;
        }

        @Override
        public List<GroupInfoEntity> load(String key) throws Exception {
            // Every key loads a new empty list, without touching the service or Redis.
            return Lists.newArrayList();
        }
    }

}
