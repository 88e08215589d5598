/*
 * Maps rows of table t_group_goods as a JPA entity that adds four columns, org_id, org_type,
 * group_id and sort, to what AutoIdEntity maps; each column is named on its getter.
 */
package com.lanrotro.walnut.eshopservice.module.product.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A goods entry of a shelf group (groupId is a GroupInfoEntity id), placed by sort.
 */
@Entity
@Table(name = "t_group_goods")
public class GroupGoodsEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long orgId;
    private Integer orgType;
    private Long groupId;
    /**
     * sort is a plain Integer. Nothing in this class stops two rows from sharing a value or
     * holding null, so a query that orders by it needs a tie-breaker of its own.
     */
    private Integer sort;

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

    @Column(name = "group_id")
    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    @Column(name = "sort")
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
