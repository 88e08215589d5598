/*
 * Entity data service for OrgDicTreeEntity. It hands BaseEntityDataService the key pattern, a
 * one-day cache lifetime and the entity class. It supplies the injected DAO and a Redis client
 * drawn from a named cache group.
 */
package com.lanrotro.walnut.basicservice.module.dic.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.dic.dao.IOrgDicTreeDao;
import com.lanrotro.walnut.basicservice.module.dic.entity.OrgDicTreeEntity;
import com.lanrotro.walnut.basicservice.module.dic.service.IOrgDicTreeService;

public class OrgDicTreeServiceImpl extends BaseEntityDataService<OrgDicTreeEntity> implements IOrgDicTreeService {

    @Inject
    private IOrgDicTreeDao _dao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.0.0_";
    /**
     * Each key fills %s for one entity. Because VERSION prefixes every key, changing it leaves
     * entries under the old prefix unread.
     */
    private static final String CACHE_KEY = VERSION + "org_dic_tree_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    /**
     * Fields are injected only after this constructor returns, which is why the super call uses
     * nothing but static constants.
     */
    @Inject
    public OrgDicTreeServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, OrgDicTreeEntity.class);
    }

    /**
     * An empty array means no extra cache keys are derived from a tree entry.
     */
    @Override
    protected String[] getSubKeys(OrgDicTreeEntity entity) {
        return new String[0];
    }

    /**
     * Resolves the client of the core_cache_group_entity_0 group anew on each call.
     */
    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    protected IDao<OrgDicTreeEntity> getDao() {
        return _dao;
    }
}
