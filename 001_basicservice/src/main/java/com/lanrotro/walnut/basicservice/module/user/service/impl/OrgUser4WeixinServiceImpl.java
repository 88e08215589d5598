/*
 * Caches links between a WeChat user, identified by weixin id plus open id, and an organisation,
 * with a secondary key over weixin id, open id, org id and org type. getSubKeys derives that key
 * from a stored entity and getOrgUser builds it from its arguments in the same order, then passes
 * both the key and a probe entity to the inherited getByIndex. Adding and cache eviction go to the
 * base class.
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
import com.lanrotro.walnut.basicservice.module.user.dao.IShopUser4WeixinDao;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;
import com.lanrotro.walnut.basicservice.module.user.service.IOrgUser4WeixinService;

public class OrgUser4WeixinServiceImpl extends BaseEntityDataService<OrgUser4WeixinEntity> implements IOrgUser4WeixinService {

    @Inject
    private IShopUser4WeixinDao _weixinUserShopDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.4.5_";
    private static final String CACHE_KEY = VERSION + "org_weixinuser_cache_%s";
    /**
     * Four placeholders: weixin id, open id, org id, org type; any code building this key must
     * keep that order.
     */
    private static final String CACHE_SUB_KEY = VERSION + "org_weixinuser_sub_cache_%s_%s_%s_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public OrgUser4WeixinServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, OrgUser4WeixinEntity.class);
    }

    @Override
    protected String[] getSubKeys(OrgUser4WeixinEntity entity) {
        // Every value is appended to "", so null fields become the text "null" in the key.
        String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getWeixinId() + "", entity.getOpenId() + "", entity.getOrgId() + "", entity.getOrgType() + "");
        return new String[]{key};
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    protected IDao<OrgUser4WeixinEntity> getDao() {
        return _weixinUserShopDao;
    }

    @Override
    public void addShopUser(OrgUser4WeixinEntity entity) {
        add(entity);
    }

    @Override
    public void delFromCache(OrgUser4WeixinEntity entity) {
        super.delFromCache(entity);
    }

    @Override
    public OrgUser4WeixinEntity getOrgUser(String weixinId, String openId, Long orgId, Integer orgType) {
        // Arguments reach genCacheKey as they are, while getSubKeys converts each to a string
        // first; both must render to the same text for the keys to agree.
        String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY, weixinId, openId, orgId, orgType);
        OrgUser4WeixinEntity param = new OrgUser4WeixinEntity();
        param.setWeixinId(weixinId);
        param.setOpenId(openId);
        param.setOrgType(orgType);
        param.setOrgId(orgId);

        return getByIndex(param, subkey);
    }

}
