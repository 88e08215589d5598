/*
 * Maps rows of table t_org_ticket as a JPA entity with fourteen columns: ten of the ticket's own
 * (org, name, images, unit, specs, price, bgurl and a time window), then goods_id, goods_name,
 * goods_type and goods_head_img. Each accessor pair reads or writes its field as given, so the
 * class holds no rules of its own.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.ticket.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An e-ticket an org sells, redeemable for goods (goodsType is a GoodsTypeEnum index).
 * Money is in fen, times in milliseconds.
 */
@Entity
@Table(name = "t_org_ticket")
public class OrgTicketEntity extends AutoIdEntity {
    /**
     * A fixed value, so adding or removing a field does not change the serialized version.
     */
    private static final long serialVersionUID = 1L;

    private Long orgId;
    private Integer orgType;
    private String name;
    private String headImg;
    private String perunit;
    private String specs;
    /**
     * price is a whole Long with no scale; if it is null, using it in long arithmetic throws
     * NullPointerException on unboxing.
     */
    private Long price;
    private String bgurl;
    /**
     * startTime and endTime are separate Longs with no order enforced, and either one may be null.
     */
    private Long startTime;
    private Long endTime;
    /**
     * goodsName, goodsType and goodsHeadImg are columns of this row beside goodsId, not looked up
     * through it, so they hold only what was last set here.
     */
    private Long goodsId;
    private String goodsName;
    private Integer goodsType;
    private String goodsHeadImg;

    @Column(name = "org_id")
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    @Column(name = "org_type")
    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    @Column(name = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "head_img")
    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    @Column(name = "perunit")
    public String getPerunit() {
        return perunit;
    }

    public void setPerunit(String perunit) {
        this.perunit = perunit;
    }

    @Column(name = "specs")
    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    @Column(name = "price")
    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    @Column(name = "bgurl")
    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    @Column(name = "start_time")
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    @Column(name = "end_time")
    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    @Column(name = "goods_id")
    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    @Column(name = "goods_name")
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Column(name = "goods_type")
    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    @Column(name = "goods_head_img")
    public String getGoodsHeadImg() {
        return goodsHeadImg;
    }

    public void setGoodsHeadImg(String goodsHeadImg) {
        this.goodsHeadImg = goodsHeadImg;
    }
}
