/*
 * Maps rows of table t_org_coupon as a JPA entity with six columns, each backed by a private field
 * and reached through a getter that names its column and a setter that stores the value unchanged.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.coupon.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A coupon an org offers; times are in milliseconds.
 */
@Entity
@Table(name = "t_org_coupon")
public class OrgCouponEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long orgId;
    private Integer orgType;
    private String name;
    private String bgurl;
    /**
     * startTime and endTime are independent Longs. Nothing here requires either one to be set, or
     * startTime to be at most endTime, so a check that a moment falls between them must handle
     * null and a reversed pair.
     */
    private Long startTime;
    private Long endTime;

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

    @Column(name = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "bgurl")
    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    @Column(name = "start_time")
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    @Column(name = "end_time")
    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
