/*
 * A persisted shop, mapped through its getters to t_shop_info. It holds the shop's code, scaled
 * position, WeChat ids, owning org, status and rank. distance is filled only at query time and is
 * never written.
 */
package com.lanrotro.walnut.basicservice.module.org.shop.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * lat and lng are degrees times GeoUtils.SCALE. distance is not stored: getNearShops2 sets it, in metres.
 * suggest ranks a corp's shops (highest first) and must not be null.
 */
@Entity
@Table(name = "t_shop_info")
public class ShopInfoEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * For example, a latitude of 31.2304 degrees is stored as 31230400. Divide by GeoUtils.SCALE
     * before passing the value to GetDistance, which takes degrees.
     */
    private Long lat;
    private Long lng;
    /**
     * A Double, so null means no distance has been computed. A shop that is only loaded keeps it
     * null.
     */
    private Double distance;
    /**
     * eshopWeixinId and wechtScencId are String ids kept exactly as given.
     */
    private String eshopWeixinId;
    private String wechtScencId;
    private Long orgId;
    private Integer orgType;
    private Integer nstatus;
    /**
     * The non-null rule is not enforced by this Integer type, so a caller must set suggest before
     * saving.
     */
    private Integer suggest;

    @Column(name = "code")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "lat")
    public Long getLat() {
        return lat;
    }

    public void setLat(Long lat) {
        this.lat = lat;
    }

    @Column(name = "lng")
    public Long getLng() {
        return lng;
    }

    public void setLng(Long lng) {
        this.lng = lng;
    }

    @Transient
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    @Column(name = "eshop_weixin_id")
    public String getEshopWeixinId() {
        return eshopWeixinId;
    }

    public void setEshopWeixinId(String eshopWeixinId) {
        this.eshopWeixinId = eshopWeixinId;
    }

    @Column(name = "wecht_scenc_id")
    public String getWechtScencId() {
        return wechtScencId;
    }

    public void setWechtScencId(String wechtScencId) {
        this.wechtScencId = wechtScencId;
    }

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

    @Column(name = "nstatus")
    public Integer getNstatus() {
        return nstatus;
    }

    public void setNstatus(Integer nstatus) {
        this.nstatus = nstatus;
    }

    @Column(name = "suggest")
    public Integer getSuggest() {
        return suggest;
    }

    public void setSuggest(Integer suggest) {
        this.suggest = suggest;
    }
}
