/*
 * Maps t_org_user_wealth_info by owner only: userId and userType together name the user a row
 * belongs to, and no other column of the table is a property here. Both fields are boxed, so a
 * missing value reads as null.
 */
package com.lanrotro.walnut.basicservice.module.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_org_user_wealth_info")
public class OrgUserWealthInfoEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long userId;
    private Integer userType;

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
}
