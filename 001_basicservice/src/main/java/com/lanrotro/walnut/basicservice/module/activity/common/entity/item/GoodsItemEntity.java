/*
 * JPA entity for a goods prize in t_activity_item_goods, adding a logo URL stored in column
 * logo_url, at most 255 characters.
 */
package com.lanrotro.walnut.basicservice.module.activity.common.entity.item;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_activity_item_goods")
public class GoodsItemEntity extends ActivityGoodsItemEntity {

    private String logoURL;

    @Column(name = "logo_url", length = 255)
    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }
}
