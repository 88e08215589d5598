/*
 * Coupon operations for one WeChat user inside one organization: list the coupons the user holds,
 * list given coupons the user can still claim, and claim one of them by its log id. The cache
 * eviction hook of the entity data service is redeclared on top of those operations.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserCouponEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserCouponLogEntity;

import java.util.List;

/**
 * IUserCouponService
 */
public interface IUserCouponService extends IEntityDataService<UserCouponEntity> {

    /**
     * In UserCouponServiceImpl a null pageNo or pageSize passes a null offset and size to the DAO,
     * and pageNo counts from zero.
     */
    List<UserCouponEntity> getUserCouponList(WeixinUserInfoEntity wechatUser,
                                             long orgId, int orgType,
                                             Integer pageNo, Integer pageSize);

    /**
     * In UserCouponServiceImpl, null paging falls back to the first ten claimable entries.
     */
    List<UserCouponLogEntity> getCanPickupCoupons(WeixinUserInfoEntity wechatUser,
                                              long orgId, int orgType,
                                              Integer pageNo, Integer pageSize);

    /**
     * Fails with a plain Exception whose message says why the claim was refused.
     */
    UserCouponEntity pickupCoupon(long logId, WeixinUserInfoEntity wechatUser,
                                  long orgId, int orgType) throws Exception;


    @Override
    void delFromCache(UserCouponEntity couponEntity);
}
