/*
 * Looks up district area records by id through the inherited get of BaseEntityDataService, and by
 * merger name through a Redis hash backed by the DAO. The constructor passes the per-id key
 * pattern and a one-day cache time to the base class, and getDao and getSubKeys supply what that
 * base class asks for. getDistrictAreaByShort reads the hash first, then falls back to a DAO query
 * and stores a found record under the same hash field.
 */
package com.lanrotro.walnut.basicservice.module.district.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.JSONUtil;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.district.dao.IDistrictAreaDao;
import com.lanrotro.walnut.basicservice.module.district.entity.DistrictAreaEntity;
import com.lanrotro.walnut.basicservice.module.district.service.IDistrictAreaService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DistrictAreaServiceImpl extends BaseEntityDataService<DistrictAreaEntity> implements IDistrictAreaService
{
    @Inject
    private IDistrictAreaDao _districtAreaDao;
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String CACHE_KEY = "districtarea_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    /**
     * Redis hash whose fields are the texts passed to getDistrictAreaByShort and whose values are
     * entity JSON.
     */
    private static final String SHORT_NAME_CACHE_KEY="districatarea_shortname_cahe";

    /**
     * Cache group name that getCacheClient hands to CacheUtils to pick the Redis client.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public DistrictAreaServiceImpl()
    {
        super(CACHE_KEY, CACHE_TIME, DistrictAreaEntity.class);
    }

    @Override
    public DistrictAreaEntity getDistrictArea(long areaId) {
        return get(areaId);
    }

    @Override
    public DistrictAreaEntity getDistrictAreaByShort(String shortAddress) {

        IRedis redis = getCacheClient();

        String cache = redis.hget(SHORT_NAME_CACHE_KEY, shortAddress);

        // A cached JSON value is turned back into an entity without touching the database.
        if (StringUtils.isNotEmpty(cache))
        {
            return JSONUtil.json2Obj(cache, DistrictAreaEntity.class);
        }

        DistrictAreaEntity param = new DistrictAreaEntity();
        param.setMergerName(shortAddress);

        List<DistrictAreaEntity> list = _districtAreaDao.find(param, null, null);

        // Only an exact single match is cached and returned; zero or several matches give null and
        // store nothing, so the next call with that text queries the database again.
        if(list != null && list.size()== 1)
        {
            DistrictAreaEntity entity = list.get(0);

            // The hash field is the text passed in, which is what later lookups read.
            redis.hset(SHORT_NAME_CACHE_KEY, shortAddress, JSONUtil.obj2Json(entity));

            return entity;
        }

        return null;
    }

    @Override
    protected IDao<DistrictAreaEntity> getDao() {
        return _districtAreaDao;
    }

    @Override
    protected String[] getSubKeys(DistrictAreaEntity entity) {
        // An empty array means no extra cache keys are derived from an entity.
        return new String[0];
    }

    protected IRedis getCacheClient()
    {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }
}
