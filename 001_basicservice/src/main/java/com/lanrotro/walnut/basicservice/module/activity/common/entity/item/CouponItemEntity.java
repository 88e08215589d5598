/*
 * JPA entity for a coupon prize, persisted in table t_activity_item_coupon. It adds a merchant
 * name, a desc1 text and a coupon link to the fields inherited from ActivityGoodsItemEntity.
 * Unlike the goods and WeChat coupon items, its accessors carry no @Column annotation.
 */
package com.lanrotro.walnut.basicservice.module.activity.common.entity.item;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * <pre>
 *  优惠券奖品实体
 * </pre>
 */
@Entity
@Table(name = "t_activity_item_coupon")
public class CouponItemEntity extends ActivityGoodsItemEntity {

    // 商户名
    private String corpName;
    private String desc1;
    // 优惠券链接
    private String couponURL;

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCouponURL() {
        return couponURL;
    }

    public void setCouponURL(String couponURL) {
        this.couponURL = couponURL;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }
}
