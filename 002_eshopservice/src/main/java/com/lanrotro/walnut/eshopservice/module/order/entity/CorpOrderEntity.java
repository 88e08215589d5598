package com.lanrotro.walnut.eshopservice.module.order.entity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A corp's order; it has only the shared order columns.
 */
@Entity
@Table(name = "t_corp_order")
public class CorpOrderEntity extends OrderBaseEntity {
    private static final long serialVersionUID = 1L;
}
