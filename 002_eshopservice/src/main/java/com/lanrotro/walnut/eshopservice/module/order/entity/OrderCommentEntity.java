/*
 * Maps one row of t_order_comment. The comment is tied to its order through the order's code
 * column rather than its id, and the id comes from AutoIdEntity.
 */
package com.lanrotro.walnut.eshopservice.module.order.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The comment on an order, one per order code.
 */
@Entity
@Table(name = "t_order_comment")
public class OrderCommentEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String orderCode;

    /**
     * Holds the order's code value, the same string kept in the code column of the order tables.
     */
    @Column(name = "order_code")
    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
