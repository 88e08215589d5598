/*
 * Stores and reads courier track records, mostly through direct DAO calls: addTracks, getTracks,
 * find and deleteTracks all bypass the inherited add and query methods. Tracks register no
 * secondary cache keys, so the base class has only the primary key format. getTracks and find
 * share the DAO's find2, whose third and fourth arguments are a row offset and a row count.
 */
package com.lanrotro.walnut.basicservice.module.user.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.user.dao.ICourierTracksDao;
import com.lanrotro.walnut.basicservice.module.user.entity.CourierTracksEntity;
import com.lanrotro.walnut.basicservice.module.user.service.ICourierTracksService;

import java.util.List;

public class CourierTracksServiceImpl extends BaseEntityDataService<CourierTracksEntity> implements ICourierTracksService {
    @Inject
    private ICourierTracksDao _courierTracksDao;
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.6.1_";
    private static final String CACHE_KEY = VERSION + "courie_tracksr_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public CourierTracksServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, CourierTracksEntity.class);
    }

    @Override
    protected IDao<CourierTracksEntity> getDao() {
        return _courierTracksDao;
    }

    @Override
    protected String[] getSubKeys(CourierTracksEntity entity) {
        // An empty array: tracks have no secondary cache index.
        return new String[0];
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    public CourierTracksEntity addTracks(CourierTracksEntity entity) {
        // Saves straight through the DAO rather than the inherited add.
        return _courierTracksDao.save(entity);
    }

    @Override
    public List<CourierTracksEntity> getTracks(String mobile, int lastCount) {
        CourierTracksEntity param = new CourierTracksEntity();
        param.setMobile(mobile);
        // Returns at most lastCount tracks for the mobile, highest id first, starting at offset 0.
        return _courierTracksDao.find2(param, "id desc", 0, lastCount);
    }

    @Override
    public List<CourierTracksEntity> find(CourierTracksEntity param, String order, Integer pageNo, Integer pageSize) {
        // Paging applies only when both values are given; pageNo counts from zero, so pageNo 2
        // with pageSize 10 gives offset 20 and 10 rows. If either is null, both bounds are passed
        // as null.
        boolean paged = pageNo != null && pageSize != null;
        return _courierTracksDao.find2(param, order, paged ? pageNo * pageSize : null, paged ? pageSize : null);
    }

    @Override
    public int deleteTracks(String mobile, Long maxId) {
        return _courierTracksDao.deleteTracks(mobile, maxId);
    }
}
