/*
 * Exercises the WeChat Pay calls of WechatPayService against a local platform keyed with one
 * merchant id and pay key. install sets up that platform and writes a client certificate for the
 * merchant into the classpath root. Only then does it build the service from the pay conf and
 * service modules. Each order is made by prepay with a fresh out_trade_no from System.nanoTime,
 * and markPaid lets a test move an order to SUCCESS before refunding it. The last test installs a
 * platform without merchant keys and reinstalls the shared keyed one in a finally block, because
 * every test relies on it.
 */
package com.lanrotro.walnut.basicservice.module.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import com.foxinmy.weixin4j.payment.mch.MchPayPackage;
import com.foxinmy.weixin4j.payment.mch.Redpacket;
import com.foxinmy.weixin4j.payment.mch.RefundRecord;
import com.foxinmy.weixin4j.type.IdQuery;
import com.foxinmy.weixin4j.type.IdType;
import com.foxinmy.weixin4j.type.TradeType;
import com.google.inject.Guice;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.wechat.config.WXPaySignInfo;
import com.lanrotro.walnut.basicservice.module.wechat.config.WechatResponse;
import com.lanrotro.walnut.basicservice.module.wechat.service.WechatPayService;

import stubs.wechat.WechatPlatform;

/** WeChat Pay through the account of wechat/wechatpay-servers.xml, and the rules its answers rest on. */
public class WechatPayServiceTest {

    // the account of wechat/wechatpay-servers.xml
    private static final String APPID = "wx0walnut0000pay1";
    /**
     * MCH_ID and PAY_KEY must match the pay configuration file, since the platform is built with
     * this pair and the prepay test recomputes the sign with PAY_KEY.
     */
    private static final String MCH_ID = "1900000001";
    private static final String PAY_KEY = "walnutpaysignkey0000000000000001";

    /** The stand-in, plus what only a test may do: mark an order paid. */
    static class PayingPlatform extends WechatPlatform {
        PayingPlatform() {
            // The map ties the merchant id to its pay key.
            super(Collections.singletonMap(MCH_ID, PAY_KEY));
        }

        void markPaid(String outTradeNo) {
            // orders is the platform's order state keyed by out_trade_no, so call this only for an
            // order already made through prepay.
            orders.get(outTradeNo).put("trade_state", "SUCCESS");
        }
    }

    private static PayingPlatform platform;
    private static WechatPayService pay;

    @BeforeClass
    public static void install() throws Exception {
        platform = new PayingPlatform();
        platform.install();
        // Written to the directory that getResource("/") resolves to, the test classpath root,
        // before the injector builds the service.
        WechatPlatform.writeClientCertificate(
                new File(new File(WechatPayServiceTest.class.getResource("/").toURI()), "wechatpay-client.p12"), MCH_ID);
        pay = Guice.createInjector(BasicModuleFactory.BASIC_MODULE_WECHATPAY_CONF, BasicModuleFactory.BASIC_MODULE_WECHATPAY_SERVICE)
                .getInstance(WechatPayService.class);
    }

    /** A new order of 12.5 yuan, prepaid. */
    private static String newOrder() throws Exception {
        String outTrade = "T" + System.nanoTime();
        assertTrue(prepay(outTrade).isOK());
        return outTrade;
    }

    private static WechatResponse prepay(String outTrade) throws Exception {
        // 12.5 yuan, which comes back as a total fee of 1250 fen. The payer openid is given both
        // in the package and as the call's last argument.
        return pay.weixinpayAction(new MchPayPackage("water", outTrade, 12.5, "http://127.0.0.1/notify", "127.0.0.1",
                TradeType.JSAPI, "o-payer", null, null, null), APPID, "o-payer");
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Uppercase hex, the form in which the pay sign is compared.
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    @Test
    public void prepaySignedWithPayKey() throws Exception {
        WechatResponse prepay = prepay("T" + System.nanoTime());
        assertTrue(prepay.isOK());
        WXPaySignInfo sign = prepay.getSign();
        assertEquals(APPID, sign.getAppId());
        assertTrue(sign.getPackageValue().startsWith("prepay_id="));
        // paySign is the MD5 of appId, nonceStr, package, signType and timeStamp, joined as
        // key=value with & in alphabetical order, with &key= and the pay key appended.
        assertEquals(md5("appId=" + APPID + "&nonceStr=" + sign.getNonceStr() + "&package=" + sign.getPackageValue()
                + "&signType=MD5&timeStamp=" + sign.getTimeStamp() + "&key=" + PAY_KEY), sign.getPaySign());
    }

    @Test
    public void unpaidOrderIsQueriedClosedAndNotRefunded() throws Exception {
        String outTrade = newOrder();
        IdQuery byTrade = new IdQuery(outTrade, IdType.TRADENO);
        WechatResponse query = pay.queryWeixinOrder(byTrade, APPID);
        assertTrue(query.isOK());
        assertEquals("NOTPAY", query.getWechatOrder().getTradeState());
        // Amounts come back in fen: 12.5 yuan × 100 = 1250.
        assertEquals(1250, query.getWechatOrder().getTotalFee().intValue());

        // An order that is still NOTPAY can't be refunded; the message begins with WeChat's
        // TRADE_STATE_ERROR code.
        WechatResponse refund = pay.refoundOrder(APPID, byTrade, outTrade, 12.5);
        assertFalse(refund.isOK());
        assertTrue(refund.getMessage(), refund.getMessage().startsWith("TRADE_STATE_ERROR"));

        // Closing works on the unpaid order, and the next query shows CLOSED.
        assertTrue(pay.closeOrder(APPID, outTrade).isOK());
        assertEquals("CLOSED", pay.queryWeixinOrder(byTrade, APPID).getWechatOrder().getTradeState());
    }

    @Test
    public void paidOrderRefundsAndRedpackSends() throws Exception {
        String outTrade = newOrder();
        IdQuery byTrade = new IdQuery(outTrade, IdType.TRADENO);
        // Without this, the refund would fail with TRADE_STATE_ERROR, as in the test above.
        platform.markPaid(outTrade);
        assertTrue(pay.refoundOrder(APPID, byTrade, outTrade, 12.5).isOK());
        WechatResponse refunds = pay.queryRefoundOrder(APPID, byTrade);
        assertTrue(refunds.isOK());
        // getMerchat holds the refund record. Its refund number equals outTrade because outTrade
        // was passed to refoundOrder as the refund number.
        RefundRecord record = (RefundRecord) refunds.getMerchat();
        assertEquals(1, record.getRefundCount());
        assertEquals(outTrade, record.getRefundList().get(0).getOutRefundNo());

        // Sent through the same merchant; only isOK is checked.
        assertTrue(pay.sendRedpack(APPID, new Redpacket("R" + System.nanoTime(), "o-payer", "walnut", 1.0, 1, "thanks",
                "127.0.0.1", "act", "remark")).isOK());
    }

    /**
     * A missing order is NOTEXIST (OK but not existing) for a query only; a failure in the
     * result or in the return code comes back as not OK with WeChat's message, and so does an
     * unknown pay account.
     */
    @Test
    public void failuresOfResultAndReturn() throws Exception {
        // A missing order queried is OK with isExist false, while closing a missing order is not
        // OK.
        WechatResponse missing = pay.queryWeixinOrder(new IdQuery("T-none-" + System.nanoTime(), IdType.TRADENO), APPID);
        assertTrue(missing.isOK());
        assertFalse(missing.isExist());

        WechatResponse close = pay.closeOrder(APPID, "T-none-" + System.nanoTime());
        assertFalse(close.isOK());
        assertTrue(close.getMessage().startsWith("ORDERNOTEXIST"));
        // An appid with no pay configuration gives a response that is not OK.
        assertFalse(pay.queryWeixinOrder(new IdQuery("T1", IdType.TRADENO), "wx-unknown").isOK());

        // A platform built with no merchant keys is installed in place of the keyed one; the
        // finally block reinstalls the keyed platform for the other tests.
        new WechatPlatform(Collections.<String, String>emptyMap()).install();
        try {
            // Built after the unkeyed install, so its query is answered with a message beginning
            // FAIL.
            WechatPayService refused = Guice.createInjector(BasicModuleFactory.BASIC_MODULE_WECHATPAY_CONF,
                    BasicModuleFactory.BASIC_MODULE_WECHATPAY_SERVICE).getInstance(WechatPayService.class);
            WechatResponse query = refused.queryWeixinOrder(new IdQuery("T1", IdType.TRADENO), APPID);
            assertFalse(query.isOK());
            assertTrue(query.getMessage().startsWith("FAIL"));
        } finally {
            platform.install();
        }
    }
}
