/*
 * Maps t_org_user_address, the address rows of a user given by userId and userType under an
 * organization type. Each field is stored through its annotated getter and setter, and the class
 * comment holds the rules for isDefault and for ordering.
 */
package com.lanrotro.walnut.basicservice.module.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * isDefault 1 marks the default address and must not be null on save or update; lists are ordered by create_time.
 */
@Entity
@Table(name = "t_org_user_address")
public class OrgUserAddressEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long userId;
    private Integer userType;
    private Integer orgType;
    /**
     * Because the field is boxed, it can hold the null that saves and updates must not carry, so
     * set it explicitly before saving.
     */
    private Integer isDefault;
    /**
     * Lists sort by this value, so this column alone gives no order between rows that share the
     * same value.
     */
    private Long createTime;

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

    @Column(name = "org_type")
    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    @Column(name = "is_default")
    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
