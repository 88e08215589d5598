package com.lanrotro.walnut.invoicingservice.module.invoicing.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Nothing reads a field of this record yet, so it holds only its id.
 */
@Entity
@Table(name = "t_shop_inventory_detail")
public class ShopInventoryDetailEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;
}
