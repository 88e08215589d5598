package com.lanrotro.walnut.invoicingservice.module.barrels.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Nothing reads a field of this record yet, so it holds only its id.
 */
@Entity
@Table(name = "t_customer_init_debt_barrels")
public class CustomerInitDebtBarrelsEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;
}
