package com.lanrotro.walnut.eshopservice.module.order.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * Columns shared by shop and corp orders. payment is in fen; outTrade is the WeChat Pay
 * out_trade_no and weixinAppid names the pay configuration the order was paid under.
 */
@MappedSuperclass
public abstract class OrderBaseEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String code;
    private String outTrade;
    private String weixinAppid;
    private Long payment;

    @Column(name = "code")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "out_trade")
    public String getOutTrade() {
        return outTrade;
    }

    public void setOutTrade(String outTrade) {
        this.outTrade = outTrade;
    }

    @Column(name = "weixin_appid")
    public String getWeixinAppid() {
        return weixinAppid;
    }

    public void setWeixinAppid(String weixinAppid) {
        this.weixinAppid = weixinAppid;
    }

    @Column(name = "payment")
    public Long getPayment() {
        return payment;
    }

    public void setPayment(Long payment) {
        this.payment = payment;
    }
}
