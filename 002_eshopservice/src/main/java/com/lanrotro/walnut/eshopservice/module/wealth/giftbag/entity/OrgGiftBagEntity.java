/*
 * Maps rows of table t_org_gift_bag as a JPA entity with three columns, org_id, org_type and name,
 * each exposed through a getter that carries the column name and a plain setter.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.giftbag.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A gift bag an org offers.
 */
@Entity
@Table(name = "t_org_gift_bag")
public class OrgGiftBagEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    /**
     * orgId and orgType are boxed, so they stay null until set.
     */
    private Long orgId;
    private Integer orgType;
    private String name;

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
}
