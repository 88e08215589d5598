/*
 * Serves agent info entities through the shared entity data base class, which is given a key
 * pattern, a one-day cache time and the entity class. The subclass supplies the injected DAO
 * through getDao and a Redis client looked up by name from the injected resource service. It
 * defines no sub-keys, so every entity yields an empty array.
 */
package com.lanrotro.walnut.basicservice.module.org.agent.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.org.agent.dao.IAgentInfoDao;
import com.lanrotro.walnut.basicservice.module.org.agent.entity.AgentInfoEntity;
import com.lanrotro.walnut.basicservice.module.org.agent.service.IAgentInfoService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgentInfoServiceImpl extends BaseEntityDataService<AgentInfoEntity> implements IAgentInfoService {

    protected static final Logger logger = LoggerFactory.getLogger(AgentInfoServiceImpl.class);

    @Inject
    private IAgentInfoDao _agentDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;
    @Inject
    public AgentInfoServiceImpl(){
        // The static constants declared further down are already set here, because static fields
        // are initialized when the class loads, before any constructor runs.
        super(CACHE_KEY,CACHE_TIME,AgentInfoEntity.class);
    }

    @Override
    protected String[] getSubKeys(AgentInfoEntity agentInfoEntity) {
        return new String[0];
    }

    private static final String VERSION = "v1.0.1_";
    /**
     * One %s placeholder follows the version prefix, so changing VERSION changes the pattern as a
     * whole.
     */
    private static final String CACHE_KEY = VERSION + "org_agentInfo_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    /**
     * This name is passed to CacheUtils to pick the Redis client, and CorpInfoServiceImpl uses the
     * same name.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    protected IDao<AgentInfoEntity> getDao() {
        return _agentDao;
    }

}
