/*
 * Maps rows of table t_user_ticket as a JPA entity with fourteen columns that tie an org, a user
 * and a ticket together with a count and four goods columns. The ticket name, bgurl, time window
 * and goods details are stored on this row beside ticketId and goodsId, so each read returns what
 * was stored here, with no lookup through those ids.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An e-ticket a user holds (userType is a UserTypeEnum index).
 */
@Entity
@Table(name = "t_user_ticket")
public class UserTicketEntity extends AutoIdEntity {
    /**
     * A fixed value, so adding or removing a field does not change the serialized version.
     */
    private static final long serialVersionUID = 1L;

    private Long orgId;
    private Integer orgType;
    private Long userId;
    private Integer userType;
    private Long ticketId;
    private String ticketName;
    private String ticketBgurl;
    /**
     * ticketStartTime and ticketEndTime are unordered, nullable Longs; a check that a moment falls
     * within them must handle null and a start later than the end.
     */
    private Long ticketStartTime;
    private Long ticketEndTime;
    /**
     * count is an Integer with no bounds in this class; zero, negative values and null are
     * accepted, and arithmetic on it must handle null and overflow past 2147483647.
     */
    private Integer count;
    private Long goodsId;
    private String goodsName;
    private Integer goodsType;
    /**
     * goodsImg maps to goods_img, whereas OrgTicketEntity names its matching column
     * goods_head_img, so copying between the two needs the names mapped by hand.
     */
    private String goodsImg;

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

    @Column(name = "user_id")
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Column(name = "user_type")
    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    @Column(name = "ticket_id")
    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    @Column(name = "ticket_name")
    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    @Column(name = "ticket_bgurl")
    public String getTicketBgurl() {
        return ticketBgurl;
    }

    public void setTicketBgurl(String ticketBgurl) {
        this.ticketBgurl = ticketBgurl;
    }

    @Column(name = "ticket_start_time")
    public Long getTicketStartTime() {
        return ticketStartTime;
    }

    public void setTicketStartTime(Long ticketStartTime) {
        this.ticketStartTime = ticketStartTime;
    }

    @Column(name = "ticket_end_time")
    public Long getTicketEndTime() {
        return ticketEndTime;
    }

    public void setTicketEndTime(Long ticketEndTime) {
        this.ticketEndTime = ticketEndTime;
    }

    @Column(name = "count")
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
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

    @Column(name = "goods_img")
    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }
}
