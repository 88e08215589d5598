/*
 * Maps one row of t_order_product, the line-level record of an order, with columns declared on the
 * getters and the id from AutoIdEntity. A line joins its order through orderCode, which holds the
 * order's code rather than its id. It joins its delivery through courierId, courierOrderId and
 * courierTime, where courierOrderId holds the id of a CourierOrderEntity row. Product details such
 * as name, image, specs and weight are copied in as plain columns, so reading a line never needs
 * the product row.
 */
package com.lanrotro.walnut.eshopservice.module.order.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * One line of an order: a snapshot of the goods at order time (goodsType is a GoodsTypeEnum
 * index), with the courier order that delivers it. Money is in fen, times in milliseconds.
 */
@Entity
@Table(name = "t_order_product")
public class OrderProductEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    /**
     * A String holding the order's code, so lines are found by that code and not by a numeric
     * order id.
     */
    private String orderCode;
    private Long goodsId;
    /**
     * Boxed, so an unset type reads back as null rather than as index 0.
     */
    private Integer goodsType;
    private Long productId;
    private String productName;
    private String productHeadimg;
    private Long brandId;
    /**
     * perunit, specs, productRegion, weight and expiryDate are free text, so nothing here parses
     * them as numbers or dates.
     */
    private String perunit;
    private String specs;
    private String productRegion;
    private String weight;
    private String expiryDate;
    private Integer isGift;
    /**
     * price and courierPrice are separate fen amounts held as Long, so 12.5 yuan is stored as 1250
     * with no fractions.
     */
    private Long price;
    private Long courierPrice;
    /**
     * Boxed, so an unset count reads back as null rather than 0.
     */
    private Integer count;
    /**
     * Holds an ExpressWayEnum code, such as 0 for NO_EXPRESS, and not the enum's ordinal.
     */
    private Integer expressWay;
    private Integer pickupWay;
    private Integer isReceipt;
    /**
     * A Long, so it refers to an address by number rather than holding address text.
     */
    private Long pickupAddress;
    private Integer isCourier;
    /**
     * courierId, courierOrderId and courierTime stay null on a line until a courier order is tied
     * to it.
     */
    private Long courierId;
    private Long courierOrderId;
    private Long courierTime;

    @Column(name = "order_code")
    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @Column(name = "goods_id")
    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    @Column(name = "goods_type")
    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    @Column(name = "product_id")
    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    @Column(name = "product_name")
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Column(name = "product_headimg")
    public String getProductHeadimg() {
        return productHeadimg;
    }

    public void setProductHeadimg(String productHeadimg) {
        this.productHeadimg = productHeadimg;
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

    @Column(name = "is_gift")
    public Integer getIsGift() {
        return isGift;
    }

    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    @Column(name = "price")
    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    @Column(name = "courier_price")
    public Long getCourierPrice() {
        return courierPrice;
    }

    public void setCourierPrice(Long courierPrice) {
        this.courierPrice = courierPrice;
    }

    @Column(name = "count")
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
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

    @Column(name = "is_courier")
    public Integer getIsCourier() {
        return isCourier;
    }

    public void setIsCourier(Integer isCourier) {
        this.isCourier = isCourier;
    }

    @Column(name = "courier_id")
    public Long getCourierId() {
        return courierId;
    }

    public void setCourierId(Long courierId) {
        this.courierId = courierId;
    }

    /**
     * The column is courier_orderid, with no underscore before id, unlike the other *_id columns;
     * a renamed getter must keep this exact name.
     */
    @Column(name = "courier_orderid")
    public Long getCourierOrderId() {
        return courierOrderId;
    }

    public void setCourierOrderId(Long courierOrderId) {
        this.courierOrderId = courierOrderId;
    }

    /**
     * Milliseconds, like CourierOrderEntity's courierTime, which uses the same column name.
     */
    @Column(name = "courier_time")
    public Long getCourierTime() {
        return courierTime;
    }

    public void setCourierTime(Long courierTime) {
        this.courierTime = courierTime;
    }
}
