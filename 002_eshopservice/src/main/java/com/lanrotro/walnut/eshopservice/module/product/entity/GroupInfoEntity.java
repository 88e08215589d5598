/*
 * Maps rows of table t_group_info as a JPA entity with three columns, org_id, org_type and
 * nstatus, each read and written through its getter and setter with no checks.
 */
package com.lanrotro.walnut.eshopservice.module.product.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A shelf group of an org.
 */
@Entity
@Table(name = "t_group_info")
public class GroupInfoEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long orgId;
    private Integer orgType;
    /**
     * nstatus is stored as a raw Integer; this class gives its values no meaning and accepts any
     * value, including null.
     */
    private Integer nstatus;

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

    @Column(name = "nstatus")
    public Integer getNstatus() {
        return nstatus;
    }

    public void setNstatus(Integer nstatus) {
        this.nstatus = nstatus;
    }
}
