/*
 * Maps one row of t_courier_message to a courier id and a status. Columns are declared on the
 * getters, and the id comes from AutoIdEntity.
 */
package com.lanrotro.walnut.eshopservice.module.courier.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A message queued for a courier's app; only a null or 0 nstatus is delivered.
 */
@Entity
@Table(name = "t_courier_message")
public class CourierMessageEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long courierId;
    /**
     * Boxed, so an unset status stays null, which still counts as one to deliver.
     */
    private Integer nstatus;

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
}
