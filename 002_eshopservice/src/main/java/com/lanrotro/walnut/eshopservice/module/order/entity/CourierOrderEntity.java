/*
 * Maps one row of t_courier_order, a delivery handed to one courier. It has its own code and names
 * its owning org by id and type. Order lines point back to it through OrderProductEntity's
 * courierOrderId column. Columns are declared on the getters, and the id comes from AutoIdEntity.
 */
package com.lanrotro.walnut.eshopservice.module.order.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A delivery order handed to a courier. nstatus holds an Order4LogisticsProgressEnum index;
 * courierTime is in milliseconds.
 */
@Entity
@Table(name = "t_courier_order")
public class CourierOrderEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String code;
    private Long orgId;
    private Integer orgType;
    private Long courierId;
    /**
     * Boxed, so a row with no status reads back as null rather than as index 0.
     */
    private Integer nstatus;
    private Integer receiptAudit;
    /**
     * A Long so that millisecond values fit; an int would overflow past about 24.8 days of
     * milliseconds.
     */
    private Long courierTime;

    @Column(name = "code")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    @Column(name = "courier_id")
    public Long getCourierId() {
        return courierId;
    }

    public void setCourierId(Long courierId) {
        this.courierId = courierId;
    }

    @Column(name = "nstatus")
    public Integer getNstatus() {
        return nstatus;
    }

    public void setNstatus(Integer nstatus) {
        this.nstatus = nstatus;
    }

    @Column(name = "receipt_audit")
    public Integer getReceiptAudit() {
        return receiptAudit;
    }

    public void setReceiptAudit(Integer receiptAudit) {
        this.receiptAudit = receiptAudit;
    }

    /**
     * Uses the same column name, courier_time, as the order line's courier time.
     */
    @Column(name = "courier_time")
    public Long getCourierTime() {
        return courierTime;
    }

    public void setCourierTime(Long courierTime) {
        this.courierTime = courierTime;
    }
}
