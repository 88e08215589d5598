package com.lanrotro.walnut.basicservice.module.wechat.service;

import com.foxinmy.weixin4j.exception.WeixinException;
import com.foxinmy.weixin4j.payment.mch.MchPayPackage;
import com.foxinmy.weixin4j.payment.mch.MerchantResult;
import com.foxinmy.weixin4j.payment.mch.Order;
import com.foxinmy.weixin4j.payment.mch.PrePay;
import com.foxinmy.weixin4j.payment.mch.Redpacket;
import com.foxinmy.weixin4j.payment.mch.RedpacketSendResult;
import com.foxinmy.weixin4j.payment.mch.RefundRecord;
import com.foxinmy.weixin4j.payment.mch.RefundResult;
import com.foxinmy.weixin4j.type.IdQuery;

/**
 * @Description: 支付
 */

public interface IWechatPay {
    /**
     * @param payInfo
     * @return
     * @throws WeixinException
     * 创建微信支付需用的预支付订单
     */
    public PrePay createPrePay(MchPayPackage payInfo) throws WeixinException;

    /**
     * Returns the signature for params. WechatPayService passes a WXPaySignInfo built from a
     * prepay result and stores the returned value as its paySign, so the signature has to cover
     * the appId, timestamp, nonce, package and sign type fields set before this call.
     */
    public String getWeixinSignature(Object params);

    /**
     * @param idQuery
     * @return
     * @throws WeixinException
     * 查询微信订单
     */
    public Order queryOrder(IdQuery idQuery) throws WeixinException;

    /**
     * @param tradeNo
     * @return
     * @throws WeixinException
     * 关闭微信订单
     */
    public MerchantResult closeOrder(String tradeNo) throws WeixinException;

    /**
     * @param idQuery
     * @param refundNo
     * @param total
     * @return
     * @throws WeixinException
     * 退款
     */
    public RefundResult applyRefund(IdQuery idQuery,
                                              String refundNo, Double total) throws WeixinException;

    /**
     * @param idQuery
     * @return
     * @throws WeixinException
     * 查询退款
     */
    public RefundRecord queryRefund(IdQuery idQuery) throws WeixinException;

    /**
     * @param redpacket
     * @return
     * @throws WeixinException
     * 发红包
     */
    public RedpacketSendResult sendRedpack(Redpacket redpacket) throws WeixinException;

}
