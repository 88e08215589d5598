/*
 * JPA entity for a WeChat coupon prize in t_activity_item_wechat_coupon, adding a coupon URL in
 * column coupon_url, at most 255 characters.
 */
package com.lanrotro.walnut.basicservice.module.activity.common.entity.item;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_activity_item_wechat_coupon")
public class WechatCouponItemEntity extends ActivityGoodsItemEntity{

    private String couponURL;

    @Column(name = "coupon_url", length = 255)
    public String getCouponURL() {
        return couponURL;
    }

    public void setCouponURL(String couponURL) {
        this.couponURL = couponURL;
    }
}
