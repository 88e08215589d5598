/*
 * Manages the coupons held by WeChat users of an organization, using a coupon table, a coupon log
 * table and a named Redis client on top of BaseEntityDataService. A give entry in the log offers a
 * coupon to a user, and getCanPickupCoupons lists those entries that have not yet been acted on.
 * pickupCoupon checks the entry's type, organization and owner without a lock. Then, under a
 * striped lock keyed by the log id, it re-reads the entry, marks it claimed, saves a
 * UserCouponEntity built by toUserCoupon and appends a matching get entry. Evicting a coupon from
 * the cache also deletes that user's give-log key.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.user.service.impl;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Striped;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.JSONUtil;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.common.constants.UserWealthDoTypeEnum;
import com.lanrotro.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.service.IOrgCouponService;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserCouponDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserCouponLogDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserCouponEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserCouponLogEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.IUserCouponService;

import java.util.List;
import java.util.concurrent.locks.Lock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UserCouponServiceImpl
 */
public class UserCouponServiceImpl extends BaseEntityDataService<UserCouponEntity>
        implements IUserCouponService {
    protected static final Logger logger = LoggerFactory.getLogger(UserCouponServiceImpl.class);

    @Inject
    IUserCouponDao _dao;
    @Inject
    IUserCouponLogDao _logDao;
    @Inject
    IOrgCouponService _orgCouponService;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    /**
     * Prefix shared by both key formats below; changing it moves every cache entry to new key
     * names.
     */
    private static final String VERSION = "V1.1.1_";

    /**
     * Entity cache key format handed to the base class together with CACHE_TIME.
     */
    private static final String CACHE_KEY = VERSION + "user_wealth_coupon_cache_%s";

    /**
     * The two %s slots take the user id and then the user type, as clearCouponCacheLog fills them.
     */
    private static final String CACHE_COUPON_LOG_GIVE_KEY = VERSION + "user_wealth_coupon_give_log_%s_%s_cache";

    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    /**
     * 256 in-memory lock stripes chosen by log id. Claims of the same log entry always share a
     * stripe, and different entries may also land on the same one.
     */
    private static final Striped<Lock> PICKUP_LOCKS = Striped.lock(256);

    /**
     * Redis resource name that getCacheClient looks up.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public UserCouponServiceImpl() {
        // Guice fills the injected fields only after the constructor runs, so only static settings
        // can be passed here.
        super(CACHE_KEY, CACHE_TIME, UserCouponEntity.class);
    }

    /**
     * Hook that gives the base class the coupon DAO.
     */
    protected IDao<UserCouponEntity> getDao() {
        return this._dao;
    }

    @Override
    protected String[] getSubKeys(UserCouponEntity userCouponEntity) {
        // Empty array: the coupon entity declares no extra cache keys.
        return new String[0];
    }

    protected IRedis getCacheClient() {
        // Resolves the named Redis client on each call rather than keeping a reference to it.
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    /**
     * Builds an unsaved coupon whose owner and count come from the log entry and whose name,
     * background and validity come from the current org coupon, not from the log's copies.
     */
    UserCouponEntity toUserCoupon(UserCouponLogEntity log,
                                  OrgCouponEntity orgCoupon) {
        // Both ids are boxed, so they are compared by longValue. A mismatch returns null, which
        // pickupCoupon turns into an error.
        if (orgCoupon.getId().longValue() != log.getCouponId().longValue()) {
            return null;
        }
        UserCouponEntity userCoupon = new UserCouponEntity();
        userCoupon.setOrgId(log.getOrgId());
        userCoupon.setOrgType(log.getOrgType());
        userCoupon.setUserId(log.getUserId());
        userCoupon.setUserType(log.getUserType());

        userCoupon.setCouponId(orgCoupon.getId());
        userCoupon.setCouponName(orgCoupon.getName());
        userCoupon.setCouponBgurl(orgCoupon.getBgurl());
        userCoupon.setCouponStartTime(orgCoupon.getStartTime());
        userCoupon.setCouponEndTime(orgCoupon.getEndTime());
        userCoupon.setCount(log.getCount());

        return userCoupon;
    }

    /**
     * Fills in only the organization and coupon details plus the current time; owner, actor,
     * action types and count are left for the caller to set.
     */
    UserCouponLogEntity createCouponLog(OrgCouponEntity orgCoupon) {
        UserCouponLogEntity log = new UserCouponLogEntity();
        log.setOrgId(orgCoupon.getOrgId());
        log.setOrgType(orgCoupon.getOrgType());
        log.setCouponId(orgCoupon.getId());
        log.setCouponName(orgCoupon.getName());
        log.setCouponBgurl(orgCoupon.getBgurl());
        log.setCouponStartTime(orgCoupon.getStartTime());
        log.setCouponEndTime(orgCoupon.getEndTime());
        log.setDoTime(System.currentTimeMillis());
        return log;
    }

    @Override
    public void delFromCache(UserCouponEntity couponEntity){
        super.delFromCache(couponEntity);
        // Also removes the give-log key built from the owner of the evicted coupon.
        clearCouponCacheLog(couponEntity.getUserId(), couponEntity.getUserType());
    }

    /**
     * Any exception is swallowed, so a Redis failure during eviction does not reach the caller.
     */
    private void clearCouponCacheLog(long userId, int userType) {
        try{
            IRedis cacheClient = getCacheClient();
            String key = CacheUtils.genCacheKey(CACHE_COUPON_LOG_GIVE_KEY, userId + "",
                    userType + "");
            cacheClient.del(key);
        } catch (Exception e){

        }
    }

    /**
     * Finds coupons matching the organization, org type and WeChat user, with the highest id
     * first.
     */
    @Override
    public List<UserCouponEntity> getUserCouponList(WeixinUserInfoEntity wechatUser,
                                                    long orgId, int orgType,
                                                    Integer pageNo, Integer pageSize) {
        UserCouponEntity param = new UserCouponEntity();
        param.setOrgId(orgId);
        param.setOrgType(orgType);
        param.setUserId(wechatUser.getId());
        param.setUserType(UserTypeEnum.weixin.getIndex());

        // pageNo counts from zero, so page 2 of size 10 starts at row 20. If either argument is
        // null, both offset and size stay null.
        Integer from = null, size = null;
        if (pageNo != null && pageSize != null) {
            from = pageNo * pageSize;
            size = pageSize;
        }

        return this._dao.find2(param, "id desc", from, size);
    }

    @Override
    public List<UserCouponLogEntity> getCanPickupCoupons(WeixinUserInfoEntity wechatUser, long orgId, int orgType, Integer pageNo, Integer pageSize) {
        List<UserCouponLogEntity> couponLogList = Lists.newArrayList();
        UserCouponLogEntity param = new UserCouponLogEntity();
        param.setOrgId(orgId);
        param.setOrgType(orgType);
        param.setUserId(wechatUser.getId());
        param.setUserType(UserTypeEnum.weixin.getIndex());
        param.setDoType(UserWealthDoTypeEnum.give.getIndex());

        // When paging is absent, the first page of ten is returned, unlike getUserCouponList.
        Integer from = 0, size = 10;
        if (pageNo != null && pageSize != null) {
            from = pageNo * pageSize;
            size = pageSize;
        }

        // Paging runs after filtering, over the claimable entries only.
        List<UserCouponLogEntity> alllist = this._logDao.find(param, null, null);
        if(alllist != null && alllist.size() > 0){
            for(UserCouponLogEntity entity : alllist){
                // A userdoType above none marks an entry that has already been acted on;
                // pickupCoupon sets it to get.
                if(entity.getUserdoType() != null && entity.getUserdoType() > UserWealthDoTypeEnum.none.getIndex()){
                    continue;
                }
                couponLogList.add(entity);
            }
        }

        // Both bounds are clamped to the list size, so a page past the end returns an empty list
        // instead of throwing. For example, 23 entries with page 2 and size 10 give the range 20
        // to 23, which is three items. The sublist is then copied into a new list.
        return Lists.newArrayList(couponLogList.subList(Math.min(from, couponLogList.size()), Math.min(from + size, couponLogList.size())));
    }

    @Override
    public UserCouponEntity pickupCoupon(long logId,
                                         WeixinUserInfoEntity wechatUser,
                                         long orgId, int orgType) throws Exception {
        //2.同时increase 该条记录为领取状态
        UserCouponLogEntity couponLog = this._logDao.get(logId, UserCouponLogEntity.class);
        if (couponLog == null) {
            throw new Exception("不存在该优惠券");
        }
        // Only entries created as give can be claimed.
        if (couponLog.getDoType() != UserWealthDoTypeEnum.give.getIndex()) {
            throw new Exception("该优惠券不是赠予的，无法领取");
        }
        // The entry must belong to the organization the caller is acting in.
        if (couponLog.getOrgId() != orgId ||
                couponLog.getOrgType() != orgType) {
            throw new Exception("该优惠券与用户所属不一致");
        }

        // The entry must also be addressed to this WeChat user.
        if (couponLog.getUserId().longValue() != wechatUser.getId().longValue() ||
                couponLog.getUserType() != UserTypeEnum.weixin.getIndex()) {
            throw new Exception("该优惠券不属于用户");
        }

        // Loaded outside the lock; its current details go into the new user coupon.
        OrgCouponEntity orgCoupon = this._orgCouponService.get(couponLog.getCouponId());
        if (orgCoupon == null) {
            throw new Exception("不存在此优惠券");
        }

        UserCouponEntity userCoupon;

        // Two requests for the same log entry get the same stripe and wait on each other.
        Lock pickupLock = PICKUP_LOCKS.get(couponLog.getId());
        pickupLock.lock();
        try {
            // Re-reading under the lock sees a claim that finished between the first read and lock
            // acquisition, so a second coupon is not saved.
            couponLog = this._logDao.get(logId, UserCouponLogEntity.class);
            if (couponLog == null) {
                throw new Exception("不存在该优惠券");
            }
            // This check, made while the lock is held, is what rejects a repeated claim.
            if (couponLog.getUserdoType() != null &&
                    couponLog.getUserdoType() > UserWealthDoTypeEnum.none.getIndex()) {
                logger.info("{}", JSONUtil.obj2Json(couponLog));
                throw new Exception("你已经领取");
            }


            // Null only when the org coupon id no longer matches the log's coupon id.
            userCoupon = this.toUserCoupon(couponLog, orgCoupon);
            if (userCoupon == null) {
                throw new Exception("优惠券不存在");
            }

            // The give entry is marked claimed before the coupon row is saved, and both writes
            // happen while the lock is held.
            couponLog.setUserdoType(UserWealthDoTypeEnum.get.getIndex());
            this._logDao.update(couponLog);
            //3.saveUserCoupon
            this._dao.save(userCoupon);

            // Appends a get entry that records the claim, built from the org coupon's details.
            UserCouponLogEntity log = createCouponLog(orgCoupon);

            log.setId(null);
            log.setDoUserId(wechatUser.getId());
            log.setDoUserType(UserTypeEnum.weixin.getIndex());
            log.setDoType(UserWealthDoTypeEnum.get.getIndex());
            log.setUserdoType(UserWealthDoTypeEnum.get.getIndex());
            // Roles are swapped relative to the give entry: the claimer becomes the actor, and the
            // give entry's doUser becomes the userId.
            log.setUserId(couponLog.getDoUserId());
            log.setUserType(couponLog.getDoUserType());
            // The count is copied from the give entry, so a gift of 3 logs a get of 3.
            log.setCount(couponLog.getCount());
            log.setDoTime(System.currentTimeMillis());
            this._logDao.save(log);

            clearCouponCacheLog(wechatUser.getId(), UserTypeEnum.weixin.getIndex());
        } finally {
            // Released in finally, so an exception thrown inside the block does not leave the
            // stripe locked.
            pickupLock.unlock();
        }

        return userCoupon;
    }
}
