/*
 * Resolves the qq SMS account from the named-resource service and runs it against a local gateway
 * stub that listens on the port named by the account's configuration. One test sends a
 * verification code, checks that the stub received it for the right mobile, and checks that the
 * code validates exactly once. The other test starts the stub with a different app key, so the
 * gateway refuses every send and nothing is recorded. Each test starts its own stub and stops it
 * in finally, so the two tests can bind the same fixed port one after the other.
 */
package com.lanrotro.walnut.basicservice.module.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Guice;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.lanrotro.walnut.basicservice.common.annotation.ServiceSms;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.RedisServiceModule;

import stubs.sms.SmsGatewayStub;

/** SMS texts and verification codes through the qq account of sms/sms-servers.xml. */
public class SmsServiceTest {

    // the account's app key and the port its callUrl names, in sms/sms-servers.xml
    private static final String APP_KEY = "walnut-sms-app-key";
    private static final int GATEWAY_PORT = 18701;

    private static ISMS sms;

    @BeforeClass
    public static void install() throws Exception {
        // The generic INameResourceService<ISMS> needs a Key built from a TypeLiteral plus the
        // ServiceSms annotation. get(ISMS.SMS_QQ) then picks the account by name.
        sms = Guice.createInjector(new RedisServiceModule(), BasicModuleFactory.BASIC_MODULE_SMS_CONF,
                BasicModuleFactory.BASIC_MODULE_MSG_SERVICE)
                .getInstance(Key.get(new TypeLiteral<INameResourceService<ISMS>>() { }, ServiceSms.class)).get(ISMS.SMS_QQ);
    }

    /**
     * Puts nanoTime modulo 100000000, zero-padded to eight digits, after 139, giving 11
     * characters. For example, a nanoTime ending in 00012345 gives 13900012345, which keeps
     * separate runs on separate mobiles.
     */
    private static String newMobile() {
        return String.format("139%08d", System.nanoTime() % 100000000L);
    }

    @Test
    public void sentCodeValidatesOnce() throws Exception {
        SmsGatewayStub gateway = new SmsGatewayStub(APP_KEY);
        gateway.start(GATEWAY_PORT);
        try {
            String mobile = newMobile();
            String code = sms.sendVerificationCode(mobile, 6);
            assertEquals(6, code.length());
            assertEquals(1, gateway.messages().size());
            assertEquals(mobile, gateway.messages().get(0).mobile);
            assertTrue(gateway.messages().get(0).text.contains(code));

            // The wrong code is chosen so that it never equals the sent code: 111111 is used when
            // the sent code happens to be 000000.
            assertFalse(sms.smsValidate(mobile, "000000".equals(code) ? "111111" : "000000"));
            assertTrue(sms.smsValidate(mobile, code));
            // The correct code fails the second time, so a successful validation uses it up.
            assertFalse(sms.smsValidate(mobile, code));
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void refusedTextFails() throws Exception {
        SmsGatewayStub gateway = new SmsGatewayStub("another-app-key");
        gateway.start(GATEWAY_PORT);
        try {
            String mobile = newMobile();
            JSONObject answer = new JSONObject();
            // answer is filled from the gateway's reply. A refused send returns false and leaves a
            // nonzero result.
            assertFalse(sms.sendMsg(mobile, "hello", answer));
            assertNotEquals(0, answer.getIntValue("result"));
            // When the send is refused, sendVerificationCode gives null, and the stub records no
            // message from either call.
            assertNull(sms.sendVerificationCode(mobile, 6));
            assertTrue(gateway.messages().isEmpty());
        } finally {
            gateway.stop();
        }
    }
}
