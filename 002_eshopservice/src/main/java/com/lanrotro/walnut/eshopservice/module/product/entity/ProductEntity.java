/*
 * Maps rows of table t_product as a JPA entity that adds one column, brand_id, to what
 * AutoIdEntity maps; the value is stored exactly as set, null included.
 */
package com.lanrotro.walnut.eshopservice.module.product.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A product of the catalogue, with its brand.
 */
@Entity
@Table(name = "t_product")
public class ProductEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long brandId;

    @Column(name = "brand_id")
    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }
}
