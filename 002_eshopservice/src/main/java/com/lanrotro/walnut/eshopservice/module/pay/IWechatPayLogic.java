package com.lanrotro.walnut.eshopservice.module.pay;

import com.lanrotro.walnut.basicservice.module.wechat.config.WechatResponse;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderBaseEntity;

/**
 * Payment operations on an order: look up its payment, request a refund, and look up the result of
 * that refund.
 */
public interface IWechatPayLogic {
    /**
     * 查询订单
     * @param orderEntity
     * @return
     */
    public WechatResponse queryWeixinOrder(OrderBaseEntity orderEntity);

    /**
     * 订单退款
     * @param order
     * @return
     * @throws Exception
     */
    public WechatResponse refoundOrder(OrderBaseEntity order) throws Exception;

    /**
     * 申请查询申请退款结果
     *
     * @param order
     * @return
     * @throws Exception
     */
    public WechatResponse queryRefoundOrder(OrderBaseEntity order) throws Exception;
}
