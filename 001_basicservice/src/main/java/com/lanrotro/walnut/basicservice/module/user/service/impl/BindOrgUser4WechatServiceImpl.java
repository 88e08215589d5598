/*
 * Caches and looks up bindings between an organisation and a WeChat user, keyed by org type,
 * weixin id and open id, on top of the inherited entity data service. getSubKeys and getBindUser
 * fill the secondary key format with the same fields in the same order, so a key built for a
 * lookup matches the one derived from a stored entity. update removes that secondary key from
 * Redis before delegating, and addBinUser turns any failure of add into a null result.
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
import com.lanrotro.walnut.basicservice.module.user.dao.IBindOrgUser4WechatDao;
import com.lanrotro.walnut.basicservice.module.user.entity.BindOrgUser4WechatEntity;
import com.lanrotro.walnut.basicservice.module.user.service.IBindOrgUser4WechatService;

public class BindOrgUser4WechatServiceImpl extends BaseEntityDataService<BindOrgUser4WechatEntity> implements IBindOrgUser4WechatService {
    @Inject
    private IBindOrgUser4WechatDao _dao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.2.1_";
    private static final String CACHE_KEY = VERSION + "BindOrgUser4WechatEntity_cache_%s";
    /**
     * Filled in the order org type, weixin id, open id; getSubKeys, getBindUser and update must
     * all keep this order or their keys stop matching.
     */
    private static final String CACHE_KEY_SUB = VERSION + "BindOrgUser4Wechat_sub_cache_%s_%s_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public BindOrgUser4WechatServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, BindOrgUser4WechatEntity.class);
    }

    @Override
    protected IDao<BindOrgUser4WechatEntity> getDao() {
        return _dao;
    }

    @Override
    protected String[] getSubKeys(BindOrgUser4WechatEntity entity) {
        // Org type is appended to "" so a null org type becomes the text "null" in the key instead
        // of failing.
        String wkey = CacheUtils.genCacheKey(CACHE_KEY_SUB,entity.getOrgType()+"",entity.getWeixinId(),entity.getOpenId());
        return new String[]{wkey};
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    public BindOrgUser4WechatEntity getBindUser(Integer orgType, String weixinId, String openId) {
        BindOrgUser4WechatEntity entity = new BindOrgUser4WechatEntity();
        entity.setOrgType(orgType);
        entity.setWeixinId(weixinId);
        entity.setOpenId(openId);

        // Built exactly as getSubKeys would build it for the probe entity, which also carries the
        // three fields as query values for the inherited getByIndex.
        String subkey= CacheUtils.genCacheKey(CACHE_KEY_SUB, entity.getOrgType() + "",entity.getWeixinId(),entity.getOpenId());
        return getByIndex(entity, subkey);
    }

    @Override
    public BindOrgUser4WechatEntity addBinUser(Long orgId, Integer orgType, String weixinId, String openId) {
        BindOrgUser4WechatEntity entity = new BindOrgUser4WechatEntity();
        entity.setOrgId(orgId);
        entity.setOrgType(orgType);
        entity.setWeixinId(weixinId);
        entity.setOpenId(openId);
        BindOrgUser4WechatEntity addResult = null;
        try {
            addResult = add(entity);
        } catch (Exception e) {
            // Any exception from add is swallowed here; a null return is the only sign that the
            // binding was not stored.
            addResult = null;
        }

        return addResult;
    }

    @Override
    public boolean update(BindOrgUser4WechatEntity entity) {
        // The secondary key is built from the entity passed in, so it matches only if its org
        // type, weixin id and open id are the stored ones; any failure of the cache client is
        // swallowed so the update through super still runs.
        try {
            String subkey = CacheUtils.genCacheKey(CACHE_KEY_SUB, entity.getOrgType() + "", entity.getWeixinId(), entity.getOpenId());
            getCacheClient().del(subkey);
        } catch (Exception e) {

        }

        return super.update(entity);
    }
}
