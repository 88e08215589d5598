/*
 * Maps rows of table t_user_coupon as a JPA entity that ties an org (org_id, org_type), a user
 * (user_id, user_type) and a coupon together with a count. couponName, couponBgurl and the two
 * coupon times are stored on this row beside couponId rather than read through it, so they keep
 * the values set here.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A coupon a user holds (userType is a UserTypeEnum index).
 */
@Entity
@Table(name = "t_user_coupon")
public class UserCouponEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long orgId;
    private Integer orgType;
    private Long userId;
    /**
     * userType is a raw Integer. This class neither checks it nor maps it to any enum, so only the
     * caller guards against a value out of range.
     */
    private Integer userType;
    private Long couponId;
    private String couponName;
    private String couponBgurl;
    private Long couponStartTime;
    private Long couponEndTime;
    /**
     * count is an Integer with no bounds here: zero, negative values and null are all accepted,
     * and callers that add to it or subtract from it must guard against null and against overflow
     * past 2147483647.
     */
    private Integer count;

    @Column(name = "org_id")
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    @Column(name = "org_type")
    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    @Column(name = "user_id")
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Column(name = "user_type")
    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    @Column(name = "coupon_id")
    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    @Column(name = "coupon_name")
    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    @Column(name = "coupon_bgurl")
    public String getCouponBgurl() {
        return couponBgurl;
    }

    public void setCouponBgurl(String couponBgurl) {
        this.couponBgurl = couponBgurl;
    }

    @Column(name = "coupon_start_time")
    public Long getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(Long couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    @Column(name = "coupon_end_time")
    public Long getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(Long couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    @Column(name = "count")
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
