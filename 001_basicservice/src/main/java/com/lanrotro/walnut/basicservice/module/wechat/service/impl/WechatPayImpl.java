/*
 * Implements IWechatPay as a pass-through to the WeixinPayProxy supplied at construction. Each
 * method forwards its arguments to the proxy method of the same purpose and returns its result
 * unchanged, letting any WeixinException propagate to the caller. The class keeps no state besides
 * the proxy and adds no logic of its own.
 */
package com.lanrotro.walnut.basicservice.module.wechat.service.impl;

import com.foxinmy.weixin4j.exception.WeixinException;
import com.foxinmy.weixin4j.payment.WeixinPayProxy;
import com.foxinmy.weixin4j.payment.mch.MchPayPackage;
import com.foxinmy.weixin4j.payment.mch.MerchantResult;
import com.foxinmy.weixin4j.payment.mch.Order;
import com.foxinmy.weixin4j.payment.mch.PrePay;
import com.foxinmy.weixin4j.payment.mch.Redpacket;
import com.foxinmy.weixin4j.payment.mch.RedpacketSendResult;
import com.foxinmy.weixin4j.payment.mch.RefundRecord;
import com.foxinmy.weixin4j.payment.mch.RefundResult;
import com.foxinmy.weixin4j.type.IdQuery;
import com.lanrotro.walnut.basicservice.module.wechat.service.IWechatPay;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WechatPayImpl implements IWechatPay {

    protected static final Logger logger = LoggerFactory.getLogger(WechatPayImpl.class);

    /**
     * Every operation depends on this proxy; it is set once in the constructor and not replaced.
     */
    private WeixinPayProxy _weixinPayProxy;

    public WechatPayImpl(WeixinPayProxy _weixinPayProxy) {
        this._weixinPayProxy = _weixinPayProxy;
    }

    @Override
    public PrePay createPrePay(MchPayPackage payInfo) throws WeixinException {
        return _weixinPayProxy.createPrePay(payInfo);
    }

    @Override
    public String getWeixinSignature(Object info) {
        // Signing goes through the proxy's signature helper, and this method declares no checked
        // exception.
        return _weixinPayProxy.getWeixinSignature().sign(info);
    }

    @Override
    public Order queryOrder(IdQuery idQuery) throws WeixinException {
        return _weixinPayProxy.queryOrder(idQuery);
    }


    @Override
    public MerchantResult closeOrder(String outTrade) throws WeixinException {
        return _weixinPayProxy.closeOrder(outTrade);
    }

    @Override
    public RefundResult applyRefund(IdQuery idQuery, String outRefundNo, Double fee) throws WeixinException {
        // The refund fee is handed over exactly as given, with no rounding or unit conversion
        // here.
        return _weixinPayProxy.applyRefund(idQuery, outRefundNo, fee);
    }

    @Override
    public RefundRecord queryRefund(IdQuery idQuery) throws WeixinException {
        return _weixinPayProxy.queryRefund(idQuery);
    }

    @Override
    public RedpacketSendResult sendRedpack(Redpacket redpacket) throws WeixinException {
        return _weixinPayProxy.sendRedpack(redpacket);
    }


}
