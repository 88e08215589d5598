/*
 * Maps one row of t_courier_order_receipt. The owning org is given by id and type, and the order
 * line it covers by orderProductId. Columns are declared on the getters, and the id comes from
 * AutoIdEntity.
 */
package com.lanrotro.walnut.eshopservice.module.courier.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A delivery receipt for one order line, filed under its org and courier code.
 */
@Entity
@Table(name = "t_courier_order_receipt")
public class CourierOrderReceiptEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long orgId;
    /**
     * Boxed, as are the other columns, so an unset value reads back as null rather than 0.
     */
    private Integer orgType;
    private String courierCode;
    private Long orderProductId;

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

    @Column(name = "courier_code")
    public String getCourierCode() {
        return courierCode;
    }

    public void setCourierCode(String courierCode) {
        this.courierCode = courierCode;
    }

    @Column(name = "order_product_id")
    public Long getOrderProductId() {
        return orderProductId;
    }

    public void setOrderProductId(Long orderProductId) {
        this.orderProductId = orderProductId;
    }
}
