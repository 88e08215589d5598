/*
 * Turns an order entity into calls on WechatPayService for an order query, a refund and a
 * refund-status query. Each method builds an IdQuery from the order's out-trade number tagged as
 * IdType.TRADENO and sends it with the order's WeChat app id. The refund also passes a payment
 * amount scaled down from the stored value, and the service's WechatResponse is returned
 * unchanged.
 */
package com.lanrotro.walnut.eshopservice.module.pay.impl;

import com.foxinmy.weixin4j.type.IdQuery;
import com.foxinmy.weixin4j.type.IdType;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.lanrotro.walnut.basicservice.module.wechat.config.WechatResponse;
import com.lanrotro.walnut.basicservice.module.wechat.service.WechatPayService;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderBaseEntity;
import com.lanrotro.walnut.eshopservice.module.pay.IWechatPayLogic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class WechatPayLogicImpl implements IWechatPayLogic {

    protected static final Logger logger = LoggerFactory.getLogger(WechatPayLogicImpl.class);

    @Inject
    protected WechatPayService _wechatPayService;

    /**
     * 查询订单
     */
    @Override
    public WechatResponse queryWeixinOrder(OrderBaseEntity order) {
        IdQuery idQuery = new IdQuery(order.getOutTrade(), IdType.TRADENO);
        return _wechatPayService.queryWeixinOrder(idQuery, order.getWeixinAppid());
    }

    /**
     * 订单退款
     * @param order
     * @return
     * @throws Exception
     */
    @Override
    public WechatResponse refoundOrder(OrderBaseEntity
                                               order) throws Exception {
        // The payment is cut to a whole number before scaling, so 1999 becomes 19.99, and a stored
        // 1999.7 also becomes 19.99.
        Double payment = order.getPayment()
                .longValue() / 100.0;
        IdQuery idQuery = new IdQuery(order.getOutTrade(), IdType.TRADENO);
        // The same out-trade number goes both into the IdQuery and as the third argument.
        return _wechatPayService.refoundOrder(order.getWeixinAppid(), idQuery,
                order.getOutTrade(),
                payment);
    }

    /**
     * 申请查询退款结果
     *
     * @param order
     * @return
     * @throws Exception
     */
    @Override
    public WechatResponse queryRefoundOrder(OrderBaseEntity
                                                    order) throws Exception {
        IdQuery idQuery = new IdQuery(order.getOutTrade(), IdType.TRADENO);
        return _wechatPayService.queryRefoundOrder(order.getWeixinAppid(), idQuery);
    }

}
