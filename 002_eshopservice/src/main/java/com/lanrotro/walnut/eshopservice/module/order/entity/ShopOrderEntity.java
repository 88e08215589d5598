/*
 * Maps rows of table t_shop_order as a JPA entity: each private field backs one column, named by
 * the @Column on its getter, and its setter stores the value as given, with no checks or
 * conversion. The fields and columns inherited from OrderBaseEntity sit alongside these.
 */
package com.lanrotro.walnut.eshopservice.module.order.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A shop's e-shop order. progressStatus holds an OrderProgressEnum code, nstatus an
 * OrderStatusEnum code; times are in milliseconds.
 */
@Entity
@Table(name = "t_shop_order")
public class ShopOrderEntity extends OrderBaseEntity {
    /**
     * A fixed value, so Java serialization does not derive a version from the class shape; adding
     * or removing a field leaves it unchanged, so it has to be changed by hand if older serialized
     * forms should be rejected.
     */
    private static final long serialVersionUID = 1L;

    private Long shopId;
    private Long thirdpartyId;
    private String thirdpartyOrder;
    /**
     * Both status fields are boxed Integers, so an unset value is null; a caller that compares
     * either one with an int unboxes it and throws NullPointerException on null.
     */
    private Integer progressStatus;
    private Integer nstatus;
    private Long createTime;
    private Long updateTime;

    @Column(name = "shop_id")
    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    @Column(name = "thirdparty_id")
    public Long getThirdpartyId() {
        return thirdpartyId;
    }

    public void setThirdpartyId(Long thirdpartyId) {
        this.thirdpartyId = thirdpartyId;
    }

    @Column(name = "thirdparty_order")
    public String getThirdpartyOrder() {
        return thirdpartyOrder;
    }

    public void setThirdpartyOrder(String thirdpartyOrder) {
        this.thirdpartyOrder = thirdpartyOrder;
    }

    @Column(name = "progress_status")
    public Integer getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(Integer progressStatus) {
        this.progressStatus = progressStatus;
    }

    @Column(name = "nstatus")
    public Integer getNstatus() {
        return nstatus;
    }

    public void setNstatus(Integer nstatus) {
        this.nstatus = nstatus;
    }

    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    @Column(name = "update_time")
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
