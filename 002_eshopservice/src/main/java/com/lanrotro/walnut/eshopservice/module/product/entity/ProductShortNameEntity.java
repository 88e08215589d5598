package com.lanrotro.walnut.eshopservice.module.product.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Nothing reads a field of this record yet, so it holds only its id.
 */
@Entity
@Table(name = "t_product_short_name")
public class ProductShortNameEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;
}
