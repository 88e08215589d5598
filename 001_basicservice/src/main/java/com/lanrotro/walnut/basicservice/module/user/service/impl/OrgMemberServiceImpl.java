/*
 * Wires organisation member records into the inherited cached entity service by supplying the DAO,
 * the primary cache key format, the DAY_SECONDS lifetime and the Redis group that getCacheClient
 * resolves. No secondary keys are registered, so members are cached only under the id-based key.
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
import com.lanrotro.walnut.basicservice.module.user.dao.IOrgMemberDao;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgMemberEntity;
import com.lanrotro.walnut.basicservice.module.user.service.IOrgMemberService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrgMemberServiceImpl extends BaseEntityDataService<OrgMemberEntity> implements IOrgMemberService {
    protected static final Logger logger = LoggerFactory.getLogger(OrgMemberServiceImpl.class);

    @Inject
    private IOrgMemberDao _dao;

    // region 缓存
    private static final String VERSION = "v1.1.1_";
    /**
     * Public, unlike the other cache constants, so other classes can read this entity cache
     * lifetime.
     */
    public static final int _CACHE_TIME = TimeUtils.DAY_SECONDS;
    private static final String _CACHE_KEY = VERSION + "org_member_cache_id_%s";
    // endregion

    // region 基础方法
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> _cacheService;

    private final String _cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public OrgMemberServiceImpl() {
        super(_CACHE_KEY, _CACHE_TIME, OrgMemberEntity.class);
    }

    @Override
    protected IDao<OrgMemberEntity> getDao() {
        return _dao;
    }

    @Override
    protected String[] getSubKeys(OrgMemberEntity entity) {
        // An empty array means the base class keeps no secondary index for members.
        return new String[0];
    }

    protected IRedis getCacheClient() {
        // Resolves the Redis client from the injected resource service by the group name
        // core_cache_group_entity_0.
        return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
    }

    //endregion
}
