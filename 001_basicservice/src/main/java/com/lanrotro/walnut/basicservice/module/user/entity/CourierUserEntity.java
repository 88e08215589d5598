/*
 * Maps t_courier_user, a courier known by mobile who belongs to an organization (orgId with
 * orgType) and to a shop. The annotations sit on the getters, so JPA reads and writes each column
 * through its getter and setter pair.
 */
package com.lanrotro.walnut.basicservice.module.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * isWork and shopId are the columns ICourierUserDao.getWorkingCouriers reads.
 */
@Entity
@Table(name = "t_courier_user")
public class CourierUserEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long orgId;
    private Integer orgType;
    private String mobile;
    /**
     * This is an Integer rather than a boolean, so a row whose isWork column is null reads back as
     * null here.
     */
    private Integer isWork;
    private Long shopId;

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

    @Column(name = "mobile")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The column name is isWork as written, not snake case like the others, so a rename has to
     * follow the table.
     */
    @Column(name = "isWork")
    public Integer getIsWork() {
        return isWork;
    }

    public void setIsWork(Integer isWork) {
        this.isWork = isWork;
    }

    @Column(name = "shop_id")
    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }
}
