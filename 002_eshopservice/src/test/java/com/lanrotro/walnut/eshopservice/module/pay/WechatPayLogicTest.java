/*
 * Places an unpaid JSAPI order through WechatPayService, then checks that IWechatPayLogic finds it
 * unpaid and that both a refund and a refund query come back as errors. install() runs once before
 * the tests: it registers a signing key for MCH_ID with WechatPlatform and writes a client
 * certificate for that merchant into the directory the classpath root resolves to. The order
 * entity is never stored; the pay logic is handed it directly.
 */
package com.lanrotro.walnut.eshopservice.module.pay;

import static com.lanrotro.walnut.eshopservice.guice.EshopInjector.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import com.foxinmy.weixin4j.payment.mch.MchPayPackage;
import com.foxinmy.weixin4j.type.TradeType;
import com.lanrotro.walnut.basicservice.module.wechat.config.WechatResponse;
import com.lanrotro.walnut.basicservice.module.wechat.service.WechatPayService;
import com.lanrotro.walnut.eshopservice.module.order.entity.ShopOrderEntity;

import stubs.wechat.WechatPlatform;

/** An order's payment, refund and refund result, for an order the WeChat stand-in holds unpaid. */
public class WechatPayLogicTest {

    // the account of 001's wechat/wechatpay-servers.xml
    private static final String APPID = "wx0walnut0000pay1";
    /**
     * Merchant id, which keys both the signing-key map and the client certificate below.
     */
    private static final String MCH_ID = "1900000001";

    @BeforeClass
    public static void install() throws Exception {
        new WechatPlatform(Collections.singletonMap(MCH_ID, "walnutpaysignkey0000000000000001")).install();
        WechatPlatform.writeClientCertificate(
                new File(new File(WechatPayLogicTest.class.getResource("/").toURI()), "wechatpay-client.p12"), MCH_ID);
    }

    @Test
    public void unpaidOrderIsFoundButNotRefunded() throws Exception {
        ShopOrderEntity order = new ShopOrderEntity();
        // A fresh out-trade number each run, so a query finds only this run's order.
        order.setOutTrade("T" + System.nanoTime());
        order.setWeixinAppid(APPID);
        order.setPayment(1999L);
        // The amount 19.99 in yuan becomes a total fee of 1999 in fen, the same as the order's
        // payment, which the query checks below.
        assertTrue(get(WechatPayService.class).weixinpayAction(new MchPayPackage("water", order.getOutTrade(), 19.99,
                "http://127.0.0.1/notify", "127.0.0.1", TradeType.JSAPI, "o-payer", null, null, null), APPID, "o-payer").isOK());

        IWechatPayLogic payLogic = get(IWechatPayLogic.class);
        WechatResponse query = payLogic.queryWeixinOrder(order);
        assertTrue(query.isOK());
        // The order was placed but never paid.
        assertEquals("NOTPAY", query.getWechatOrder().getTradeState());
        assertEquals(1999, query.getWechatOrder().getTotalFee().intValue());

        WechatResponse refund = payLogic.refoundOrder(order);
        assertFalse(refund.isOK());
        // Refunding an unpaid order is refused; the message is passed as the assertion message so
        // a failure shows what came back.
        assertTrue(refund.getMessage(), refund.getMessage().startsWith("TRADE_STATE_ERROR"));
        WechatResponse refunds = payLogic.queryRefoundOrder(order);
        assertFalse(refunds.isOK());
        // No refund was ever made, so the refund query finds none.
        assertTrue(refunds.getMessage(), refunds.getMessage().startsWith("REFUNDNOTEXIST"));
    }
}
