/*
 * Manages courier users: cached reads by id and by org plus telephone through the inherited entity
 * service, plus login tokens kept in Redis. getSubKeys and getCourierByTelephone fill the
 * telephone key format with org id, org type and mobile in the same order, so lookups match the
 * index derived from stored entities. generateToken writes a token-to-id entry that
 * getCourierByToken later reads back and resolves with get.
 */
package com.lanrotro.walnut.basicservice.module.user.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.Base64Util;
import com.my.mycommon.utils.TimeUtils;
import com.my.mycommon.utils.TokenUtils;
import com.lanrotro.walnut.basicservice.module.user.dao.ICourierUserDao;
import com.lanrotro.walnut.basicservice.module.user.entity.CourierUserEntity;
import com.lanrotro.walnut.basicservice.module.user.service.ICourierUserService;

import java.util.List;

public class CourierUserServiceImpl extends BaseEntityDataService<CourierUserEntity> implements ICourierUserService {
    @Inject
    private ICourierUserDao _courierUserDao;
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.6.3_";
    private static final String CACHE_TEL_SUB_KEY = VERSION + "courier_user_org_%s_%s_telephone_%s_sub_cache";
    private static final String CACHE_KEY = VERSION + "courier_user_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private static final String CACHE_TOKEN_KEY = VERSION + "courier_user_cache_token_%s";
    /**
     * Token entries live thirty times DAY_SECONDS, far longer than the single DAY_SECONDS used for
     * entity entries.
     */
    private int cache_time_token = TimeUtils.DAY_SECONDS * 30;
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public CourierUserServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, CourierUserEntity.class);
    }

    @Override
    protected IDao<CourierUserEntity> getDao() {
        return _courierUserDao;
    }

    @Override
    protected String[] getSubKeys(CourierUserEntity entity) {
        String tkey = CacheUtils.genCacheKey(CACHE_TEL_SUB_KEY, entity.getOrgId() + "", entity.getOrgType() + "", entity.getMobile());
        return new String[]{tkey};
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    public void delFromCache(CourierUserEntity entity) {
        super.delFromCache(entity);
    }

    @Override
    public CourierUserEntity getCourierByTelephone(Long orgId,Integer orgType,String telephone) {
        // Uses the same format and argument order as getSubKeys, with the values appended to ""
        // the same way.
        String phoneKey = CacheUtils.genCacheKey(CACHE_TEL_SUB_KEY, orgId+"",orgType+"",telephone);
        CourierUserEntity param = new CourierUserEntity();
        param.setMobile(telephone);
        param.setOrgId(orgId);
        param.setOrgType(orgType);
        return getByIndex(param, phoneKey);
    }

    @Override
    public void addCourier(CourierUserEntity entity) {
        add(entity);
    }

    @Override
    public CourierUserEntity getCourier(long id) {
        return get(id);
    }

    @Override
    public String generateToken(Long courierId) {
        IRedis redis = getCacheClient();
        // The current time in milliseconds is fed to TokenUtils with the id, so two tokens for one
        // courier differ when made at different milliseconds.
        String key = System.currentTimeMillis() + "";
        byte[] tokenBytes = TokenUtils.getToken(courierId + "", key);
        String token = Base64Util.encode(tokenBytes);
        // Base64 '=' and '+' are swapped for '_' and '-'; callers must pass this altered string
        // back to getCourierByToken, and '/' is left unchanged.
        token = token.replace("=", "_").replace("+", "-");

        String tokenKey = CacheUtils.genCacheKey(CACHE_TOKEN_KEY, token);
        // The id is stored as its decimal text, which getCourierByToken parses back with
        // Long.parseLong.
        redis.set(tokenKey, courierId + "", cache_time_token);
        return token;
    }

    @Override
    public CourierUserEntity getCourierByToken(String token) {
        IRedis redis = getCacheClient();

        String tokenKey = CacheUtils.genCacheKey(CACHE_TOKEN_KEY, token);
        String userId = redis.get(tokenKey);
        // An unknown or expired token gives null rather than an error.
        if (userId == null) {
            return null;
        }
        return get(Long.parseLong(userId));
    }

    @Override
    public List<CourierUserEntity> findCourier(CourierUserEntity param) {
        // Passes the fixed arguments 0 and 100 to the DAO's find, so callers cannot choose the
        // range of rows.
        return _courierUserDao.find(param, 0, 100);
    }

    @Override
    public void updateCourier(CourierUserEntity entity) {
        update(entity);
    }
}
