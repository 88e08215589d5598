/*
 * Serves the goods of one org group as pages read from a Redis list keyed by org id, org type and
 * group id. The base class keeps the per-entity cache under CACHE_KEY. When the group list is
 * empty, a read rebuilds it from the database: the old list is cleared, rows are sorted by their
 * sort value and pushed as JSON, and the key gets a ten-day expiry. Deleting an entity from cache
 * triggers the same rebuild. Redis failures during a clean or a rebuild are logged, not thrown.
 */
package com.lanrotro.walnut.eshopservice.module.product.service.impl;

import com.google.common.cache.LoadingCache;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.JSONUtil;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.module.product.dao.IGroupGoodsDao;
import com.lanrotro.walnut.eshopservice.module.product.entity.GroupGoodsEntity;
import com.lanrotro.walnut.eshopservice.module.product.service.IGroupGoodsService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupGoodsServiceImpl extends BaseEntityDataService<GroupGoodsEntity> implements IGroupGoodsService {
    protected static final Logger logger = LoggerFactory.getLogger(GroupGoodsServiceImpl.class);

    @Inject
    private IGroupGoodsDao _dao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * 版本号，保留字段，可以作为数据升级扩展使用
     */
    private static final String VERSION = "v1.3.9";
    /**
     * 缓存KEY
     */
    private static final String CACHE_KEY = VERSION + "org_group_goods_cache_%s";
    /**
     * This one-day lifetime goes to the base class for single-entity entries.
     */
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    /**
     * This ten-day lifetime applies only to the per-group goods list.
     */
    private static final int CACHE_GROUP_TIME = TimeUtils.DAY_SECONDS * 10;
    /**
     * The placeholders take org id, org type and group id in that order. Every method that touches
     * the group list must build it the same way.
     */
    private static final String CACHE_ORG_GROUP_PRODUCT_KEY = VERSION + "org_group_group_goods_subcache_%s_%s_%s_cache";
    /**
     * This name selects which Redis instance CacheUtils returns from cacheService.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";
    LoadingCache<String, List<GroupGoodsEntity>> _groupCache = null;

    @Inject
    public GroupGoodsServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, GroupGoodsEntity.class);
    }

    @Override
    protected String[] getSubKeys(GroupGoodsEntity entity) {
        // The base class is given no secondary keys for this entity.
        return new String[0];
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    protected IDao<GroupGoodsEntity> getDao() {
        return _dao;
    }

    private void cleanGroupCache(GroupGoodsEntity entity) {
        Long orgId = entity.getOrgId();
        if (orgId == null) {
            return;
        }
        //缓存
        cleanGroupCache(entity.getOrgId(), entity.getOrgType(), entity.getGroupId());
    }

    private void cleanGroupCache(long orgId, int orgType, long groupId) {
        try {
            IRedis redis = getCacheClient();
            String key = CacheUtils.genCacheKey(CACHE_ORG_GROUP_PRODUCT_KEY, orgId + "", orgType + "", groupId + "");
            // Errors are swallowed here, so resetGroupGoodsCache goes on to rebuild even if the
            // delete failed.
            redis.del(key);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Orders goods by ascending sort value; goods without one sort as 0.
     */
    static class GroupGoodsComparator implements Comparator {

        @Override
        public int compare(Object object1, Object object2) {// 实现接口中的方法
            GroupGoodsEntity p1 = (GroupGoodsEntity) object1; // 强制转换
            GroupGoodsEntity p2 = (GroupGoodsEntity) object2;
            // For example, sort 3 against a null sort gives 3 - 0 = 3, so the null item comes
            // first.
            return (p1.getSort() == null ? 0 : p1.getSort()) - (p2.getSort() == null ? 0 : p2.getSort());
        }

    }

    /**
     * Rebuilds a group's list from the database. The old list is deleted first because lpush would
     * otherwise add to the stale entries; one rebuild runs at a time, so two never push into the
     * same list.
     */
    private synchronized void resetGroupGoodsCache(long orgId, int orgType, long groupId) {
        cleanGroupCache(orgId, orgType, groupId);
        try {
            IRedis redis = getCacheClient();
            String key = CacheUtils.genCacheKey(CACHE_ORG_GROUP_PRODUCT_KEY, orgId + "", orgType + "", groupId + "");
            GroupGoodsEntity param = new GroupGoodsEntity();
            param.setOrgId(orgId);
            param.setOrgType(orgType);
            param.setGroupId(groupId);

            // Collections.sort is stable, so goods with equal sort values keep the order the DAO
            // returned them in, which is requested as "id desc".
            List<GroupGoodsEntity> alllist = _dao.find2(param, "id desc", null, null);
            Collections.sort(alllist, new GroupGoodsComparator());
            if (alllist != null && alllist.size() > 0) {
                for (GroupGoodsEntity goods : alllist) {
                    // lpush puts each item at the head, so the finished list reads from highest to
                    // lowest sort value. Sorts 1, 2, 5 are stored as 5, 2, 1, and page 0 starts
                    // with 5.
                    redis.lpush(key, JSONUtil.obj2Json(goods));
                }
            }
            // When no rows were pushed the key does not exist and this expire has no effect, so
            // the list stays empty.
            redis.expire(key, CACHE_GROUP_TIME);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return;
    }

    @Override
    public List<GroupGoodsEntity> getGroupGoodsFromCache(long orgId, int orgType, long groupId, Integer pageNo, Integer pageSize) {

        // Without both paging values the first 10 entries are returned. pageNo is zero-based:
        // pageNo 2 with pageSize 10 starts at index 20.
        int from = 0;
        int size = 10;
        if (pageNo != null && pageSize != null) {
            from = pageNo * pageSize;
            size = pageSize;
        }

        IRedis redis = getCacheClient();

        String key = CacheUtils.genCacheKey(CACHE_ORG_GROUP_PRODUCT_KEY, orgId + "", orgType + "", groupId + "");
        long listSize = redis.llen(key);
        if (listSize < 1) {//缓存反应出问题了。
            // An empty or missing list triggers a rebuild. A group with no goods in the database
            // stores nothing, so each read of it queries the database again.
            resetGroupGoodsCache(orgId, orgType, groupId);
        }
        listSize = redis.llen(key);
        if (listSize < 1) {//缓存反应出问题了。
            return Lists.newArrayList();
        }
        // A start past the end returns an empty page instead of calling lrange.
        if (from >= (listSize) && listSize > 0) {
            return Lists.newArrayList();//这样就越界了。越界错误
        }
        // lrange's end index is inclusive, hence the -1. With from 20, size 10 and a list of 25,
        // end is min(29, 24) = 24, giving 5 items.
        long end = Math.min(from + size - 1, (listSize - 1));

        List<GroupGoodsEntity> groupGoodsList = Lists.newArrayList();
        List<String> groupGoodsStringList = redis.lrange(key, from, end);
        for (String dataJson : groupGoodsStringList) {
            try {
                // An entry that fails to parse is logged and skipped, so a page can hold fewer
                // items than requested.
                GroupGoodsEntity goodsEntity = JSONUtil.json2Obj(dataJson, GroupGoodsEntity.class);
                groupGoodsList.add(goodsEntity);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
        return groupGoodsList;
    }


    @Override
    public void delFromCache(GroupGoodsEntity
                                     groupGoodsEntity) {
        super.delFromCache(groupGoodsEntity);
        //清理相关缓存
        try {
            // The group list is rebuilt at once rather than only deleted, so the next read finds
            // it filled.
            resetGroupGoodsCache(groupGoodsEntity.getOrgId(), groupGoodsEntity.getOrgType(), groupGoodsEntity.getGroupId());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return;
    }


}
