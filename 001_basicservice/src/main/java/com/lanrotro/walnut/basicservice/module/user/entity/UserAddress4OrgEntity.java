/*
 * Maps t_user_address4_org, a link row that attaches an address record, by the id in
 * userAddressId, to an organization given by orgId and orgType. It keeps only ids, so none of the
 * address's own fields are held here. Each column goes through its annotated getter and setter.
 */
package com.lanrotro.walnut.basicservice.module.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_user_address4_org")
public class UserAddress4OrgEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long userAddressId;
    private Long orgId;
    private Integer orgType;

    @Column(name = "user_address_id")
    public Long getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(Long userAddressId) {
        this.userAddressId = userAddressId;
    }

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
}
