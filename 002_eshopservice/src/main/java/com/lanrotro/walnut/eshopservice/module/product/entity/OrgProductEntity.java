/*
 * Maps rows of table t_org_product as a JPA entity with nineteen columns, each a private field
 * with a getter that carries its @Column name and a setter that stores the value as given.
 * Descriptive texts are Strings, ids plus price and carriage_fee are Longs, and codes and counts
 * are Integers, so nothing here parses or validates a value.
 */
package com.lanrotro.walnut.eshopservice.module.product.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A product as an org lists it (nstatus 0 = listed; the name is unique within the org).
 * Money is in fen; pickupAddress is an address id.
 */
@Entity
@Table(name = "t_org_product")
public class OrgProductEntity extends AutoIdEntity {
    /**
     * A fixed value, so adding or removing a field does not change the serialized version.
     */
    private static final long serialVersionUID = 1L;

    private Long orgId;
    private Integer orgType;
    /**
     * brandId is a column here and also on ProductEntity; nothing in either class keeps the two
     * values equal, so a change to one does not show in the other.
     */
    private Long productId;
    private String name;
    private String headImg;
    private Long brandId;
    private String perunit;
    private String specs;
    private String productRegion;
    /**
     * weight and expiryDate are free Strings, not numbers or dates, so sorting or comparing them
     * follows text order: for example "9" sorts after "10".
     */
    private String weight;
    private String expiryDate;
    /**
     * price and carriageFee are whole Longs with no scale, so any fraction has to come from the
     * unit that callers agree on. A total of the two needs a null check, because either one may be
     * unset.
     */
    private Long price;
    private Long carriageFee;
    private Integer expressWay;
    private Integer pickupWay;
    /**
     * isReceipt, expressWay and pickupWay are Integer codes that this class gives no meaning to;
     * it accepts any value, including null.
     */
    private Integer isReceipt;
    private Long pickupAddress;
    /**
     * salesVolume is an Integer, so it overflows past 2147483647 if callers add to it without a
     * wider type.
     */
    private Integer salesVolume;
    private Integer nstatus;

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

    @Column(name = "product_id")
    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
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

    @Column(name = "brand_id")
    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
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

    @Column(name = "product_region")
    public String getProductRegion() {
        return productRegion;
    }

    public void setProductRegion(String productRegion) {
        this.productRegion = productRegion;
    }

    @Column(name = "weight")
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Column(name = "expiry_date")
    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    @Column(name = "price")
    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    @Column(name = "carriage_fee")
    public Long getCarriageFee() {
        return carriageFee;
    }

    public void setCarriageFee(Long carriageFee) {
        this.carriageFee = carriageFee;
    }

    @Column(name = "express_way")
    public Integer getExpressWay() {
        return expressWay;
    }

    public void setExpressWay(Integer expressWay) {
        this.expressWay = expressWay;
    }

    @Column(name = "pickup_way")
    public Integer getPickupWay() {
        return pickupWay;
    }

    public void setPickupWay(Integer pickupWay) {
        this.pickupWay = pickupWay;
    }

    @Column(name = "is_receipt")
    public Integer getIsReceipt() {
        return isReceipt;
    }

    public void setIsReceipt(Integer isReceipt) {
        this.isReceipt = isReceipt;
    }

    @Column(name = "pickup_address")
    public Long getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(Long pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    @Column(name = "sales_volume")
    public Integer getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(Integer salesVolume) {
        this.salesVolume = salesVolume;
    }

    @Column(name = "nstatus")
    public Integer getNstatus() {
        return nstatus;
    }

    public void setNstatus(Integer nstatus) {
        this.nstatus = nstatus;
    }
}
