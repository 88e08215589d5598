/*
 * A persisted platform user in t_platform_user. Besides the inherited id it maps only the
 * promotion code.
 */
package com.lanrotro.walnut.basicservice.module.platform.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_platform_user")
public class PlatformUserEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    /**
     * A nullable String, and this class checks neither its uniqueness nor its format.
     */
    private String promotionCode;

    @Column(name = "promotion_code")
    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }
}
