/*
 * Keeps the link between a telephone user and an organisation, cached by id and by a secondary key
 * of user id, org id and org type. getSubKeys and getOrgUser fill CACHE_SUB_KEY in that same
 * order, so the key built for a lookup matches the one derived from a stored entity. Adding,
 * updating and cache eviction are delegated to the inherited service.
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
import com.lanrotro.walnut.basicservice.module.user.dao.IShopUser4TelephoneDao;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.lanrotro.walnut.basicservice.module.user.service.IOrgUser4TelephoneService;

public class OrgUser4TelephoneServiceImpl extends BaseEntityDataService<OrgUser4TelephoneEntity> implements IOrgUser4TelephoneService {

    @Inject
    private IShopUser4TelephoneDao _telephoneUserShopDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.4.3_";
    private static final String CACHE_KEY = VERSION + "shop_telephoneuser_cache_%s";
    /**
     * The %s before "cache" takes the telephone user id; the two after it take org id and org
     * type.
     */
    private static final String CACHE_SUB_KEY = VERSION + "shop_telephoneuser_sub_%s_cache_%s_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public OrgUser4TelephoneServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, OrgUser4TelephoneEntity.class);
    }

    @Override
    protected String[] getSubKeys(OrgUser4TelephoneEntity entity) {
        // Org id and org type are appended to "", so null values become the text "null", the same
        // as getOrgUser produces for null arguments.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getTelephoneUserid(), entity.getOrgId() + "", entity.getOrgType() + "");
        return new String[]{key};
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    protected IDao<OrgUser4TelephoneEntity> getDao() {
        return _telephoneUserShopDao;
    }

    @Override
    public void addShopUser(OrgUser4TelephoneEntity entity) {
        add(entity);
    }

    @Override
    public void delFromCache(OrgUser4TelephoneEntity entity) {
        super.delFromCache(entity);
    }

    @Override
    public OrgUser4TelephoneEntity getOrgUser(Long userId, Long orgId, Integer orgType) {
        // The probe entity below carries the same three fields, so the inherited getByIndex
        // receives both the key and the query values.
        String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY, userId + "", orgId + "", orgType + "");

        OrgUser4TelephoneEntity param = new OrgUser4TelephoneEntity();
        param.setTelephoneUserid(userId);
        param.setOrgId(orgId);
        param.setOrgType(orgType);

        return getByIndex(param, subkey);
    }

    @Override
    public void updateShopUser(OrgUser4TelephoneEntity userShop) {
        update(userShop);
    }
}
