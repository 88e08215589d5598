/*
 * Drives the WeChat logic and the account, menu, user and proxy services against a local WeChat
 * platform from stubs.wechat. That platform is installed before the Guice injector is built.
 * install stores one account under a fresh appid and a small tree of menu rows, and every test
 * reuses this class-wide state, so a test that changed it would affect the others. What the
 * services send out (menus, media, template messages) is read back through the platform's
 * accessors. What they fetch (users, tickets, oauth results) is answered by the platform. A
 * MapBinder adds one event script under the key shop, so eventCmdExcute can be checked with a
 * bound key and an unbound one.
 */
package com.lanrotro.walnut.basicservice.module.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXB;

import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.foxinmy.weixin4j.message.ImageMessage;
import com.foxinmy.weixin4j.message.TextMessage;
import com.foxinmy.weixin4j.message.event.MenuEventMessage;
import com.foxinmy.weixin4j.mp.model.User;
import com.foxinmy.weixin4j.response.BlankResponse;
import com.foxinmy.weixin4j.response.TextResponse;
import com.foxinmy.weixin4j.type.TicketType;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.multibindings.MapBinder;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.lanrotro.walnut.basicservice.module.user.service.IWeixinUserService;
import com.lanrotro.walnut.basicservice.module.wechat.config.WechatResponse;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WechatMenuEntity;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;
import com.lanrotro.walnut.basicservice.module.wechat.logic.IWechatLogic;
import com.lanrotro.walnut.basicservice.module.wechat.script.IEventScript;
import com.lanrotro.walnut.basicservice.module.wechat.script.IWechatHandle;
import com.lanrotro.walnut.basicservice.module.wechat.service.IWechatMenuService;
import com.lanrotro.walnut.basicservice.module.wechat.service.IWeixinAccountService;
import com.lanrotro.walnut.basicservice.module.wechat.service.WechatProxyService;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

import stubs.wechat.WechatPlatform;

/** WeChat accounts and menus, and the WeChat logic, on an account and menu this test stores. */
public class WechatLogicTest {

    private static WechatPlatform platform;
    private static Injector injector;
    private static IWechatLogic logic;
    private static String appid;

    @BeforeClass
    public static void install() throws Exception {
        // Built with an empty map, unlike the pay test, which passes its merchant id and key.
        platform = new WechatPlatform(Collections.<String, String>emptyMap()).install();
        injector = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_USER_DB, BasicModuleFactory.BASIC_MODULE_USER_SERVICE,
                BasicModuleFactory.BASIC_MODULE_WEIXIN_DB, BasicModuleFactory.BASIC_MODULE_WEIXIN_SERVICE,
                BasicModuleFactory.BASIC_MODULE_WECHATPAY_CONF, BasicModuleFactory.BASIC_MODULE_WECHATPAY_SERVICE,
                new AbstractModule() {
                    @Override
                    protected void configure() {
                        // The script answers with "script " plus the event key; the messages test
                        // checks it through eventCmdExcute with the key shop.
                        MapBinder.newMapBinder(binder(), String.class, IEventScript.class).addBinding("shop")
                                .toInstance((request, message) -> new TextResponse("script " + message.getEventKey()));
                    }
                });
        logic = injector.getInstance(IWechatLogic.class);
        // init is called here once, before any test uses the logic.
        logic.init();

        // Fresh on each run, so the account and menu rows stored here are told apart from others
        // by their weixinId.
        appid = "wx" + System.nanoTime();
        WeixinAccountEntity account = new WeixinAccountEntity();
        account.setWeixinId(appid);
        account.setSecret("secret-" + appid);
        injector.getInstance(IWeixinAccountService.class).add(account);

        IWechatMenuService menus = injector.getInstance(IWechatMenuService.class);
        // Arguments are parent id, type, name, content and position; rows with a null parent
        // become top-level buttons. Type 0 rows carry a URL and type 1 rows a key, as
        // accountAndMenuRows shows.
        menus.add(menu(null, 0, "site", "http://127.0.0.1/site", 2));
        WechatMenuEntity shop = menus.add(menu(null, 1, "shop", "shop", 1));
        menus.add(menu(shop.getId(), 1, "order", "order", 2));
        menus.add(menu(shop.getId(), 0, "goods", "http://127.0.0.1/goods", 1));
        // This type-5 row does not appear among the buttons, which is why only two top-level
        // buttons are expected.
        menus.add(menu(null, 5, "skipped", "skipped", 3));
    }

    /**
     * Builds an unsaved menu row under the class appid; menus.add stores it and returns the stored
     * row, whose id serves as the parent of sub-buttons.
     */
    private static WechatMenuEntity menu(Long pid, int type, String name, String content, int pos) {
        WechatMenuEntity menu = new WechatMenuEntity();
        menu.setWeixinid(appid);
        menu.setPid(pid);
        menu.setMenuType(type);
        menu.setMenuName(name);
        menu.setMenuContent(content);
        menu.setMenuPos(pos);
        return menu;
    }

    @Test
    public void accountAndMenuRows() throws Exception {
        assertEquals("secret-" + appid, injector.getInstance(IWeixinAccountService.class).getAccountByAppid(appid).getSecret());

        // createWechatMenu pushes the stored rows to the platform, and a return code of "0" marks
        // success; the JSON the platform received is then checked.
        assertEquals("0", injector.getInstance(WechatProxyService.class).createWechatMenu(appid).getReturnCode());
        JSONArray buttons = platform.menu(appid).getJSONArray("button");
        // Buttons come out ordered by position: shop (1) before site (2), and under shop, goods
        // (1) before order (2).
        assertEquals(2, buttons.size());
        assertEquals("shop", buttons.getJSONObject(0).getString("name"));
        // A type 1 row becomes a click button whose key is its content, as order's key shows
        // below.
        assertEquals("click", buttons.getJSONObject(0).getString("type"));
        JSONArray subs = buttons.getJSONObject(0).getJSONArray("sub_button");
        assertEquals("goods", subs.getJSONObject(0).getString("name"));
        assertEquals("http://127.0.0.1/goods", subs.getJSONObject(0).getString("url"));
        assertEquals("order", subs.getJSONObject(1).getString("key"));
        assertEquals("site", buttons.getJSONObject(1).getString("name"));
    }

    @Test
    public void proxyOfStoredAccountOnly() {
        // getMp builds a proxy only for an appid the account service has stored. An unknown appid
        // throws IllegalArgumentException with the appid in its message.
        assertEquals(appid, logic.getMp(appid).getWeixinAccount().getId());
        assertEquals("secret-" + appid, logic.getWeixinAccount(appid).getSecret());
        try {
            logic.getMp("wx-unknown-" + appid);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("wx-unknown-" + appid));
        }
    }

    @Test
    public void weixinUserCreatedOnceAndUpdated() throws Exception {
        IWeixinUserService users = injector.getInstance(IWeixinUserService.class);
        // The platform returns a user for any openid it is asked about, so the openid is made
        // unique with the appid.
        User user = logic.getMp(appid).getUser("o-" + appid);
        WeixinUserInfoEntity created = logic.createWeixinUser("weixin", appid, user, 1, "zh_CN");
        assertEquals(created.getId(), users.getUser(appid, "o-" + appid).getId());
        // A second create with the same user returns the existing row instead of adding another.
        assertEquals(created.getId(), logic.createWeixinUser("weixin", appid, user, 1, "zh_CN").getId());

        User changed = logic.getMp(appid).getUser("o2-" + appid);
        // updateWeixinUser rewrites the stored row from the changed user, so the same id is now
        // found under openid o2-.
        logic.updateWeixinUser(created, changed);
        assertEquals(created.getId(), users.getUser(appid, "o2-" + appid).getId());
    }

    @Test
    public void messagesReachEveryHandleAndEventsTheirScript() {
        List<String> calls = new ArrayList<>();
        // Registers two handles. Every callback on the logic must reach both, in registration
        // order, as the expected list shows.
        for (final String name : new String[] {"a", "b"}) {
            logic.regWechatHandle(new IWechatHandle() {
                public void OnSubscribe(String weixinId, User user, String seen) {
                    calls.add(name + " subscribe " + weixinId + " " + seen);
                }

                public void OnTextMsg(String weixinId, User user, TextMessage message) {
                    calls.add(name + " text");
                }

                public void OnImgMsg(String weixinId, User user, ImageMessage message) {
                    calls.add(name + " image");
                }
            });
        }
        logic.OnSubscribe(appid, new User(), "o1");
        logic.OnTextMsg(appid, new User(), new TextMessage());
        logic.OnImgMsg(appid, new User(), new ImageMessage());
        assertEquals(Arrays.asList("a subscribe " + appid + " o1", "b subscribe " + appid + " o1",
                "a text", "b text", "a image", "b image"), calls);

        // JAXB builds a menu event with only EventKey set. The request is null because the bound
        // script never reads it.
        MenuEventMessage shop = JAXB.unmarshal(new StringReader("<xml><EventKey>shop</EventKey></xml>"), MenuEventMessage.class);
        assertEquals("script shop", ((TextResponse) logic.eventCmdExcute(null, shop)).getContent());
        MenuEventMessage other = JAXB.unmarshal(new StringReader("<xml><EventKey>other</EventKey></xml>"), MenuEventMessage.class);
        // A key with no bound script gives the shared BlankResponse.global instance, so identity
        // is checked with assertSame.
        assertSame(BlankResponse.global, logic.eventCmdExcute(null, other));
    }

    @Test
    public void jsSignatureChecksAgainstTicketAndUrl() throws Exception {
        String url = "http://127.0.0.1/shop?id=1";
        // The signature must be the SHA-1, in lowercase hex, of jsapi_ticket, noncestr, timestamp
        // and url, joined as key=value with & in that order. The test rebuilds that string from
        // the returned config and from the ticket held by the jsapi ticket manager.
        Map<String, Object> config = logic.createJSSingn(url, appid);
        String ticket = logic.getMp(appid).getTicketManager(TicketType.jsapi).getAccessToken();
        String signed = "jsapi_ticket=" + ticket + "&noncestr=" + config.get("nonceStr") + "&timestamp="
                + config.get("timestamp") + "&url=" + url;
        StringBuilder sha1 = new StringBuilder();
        // %02x gives two lowercase hex digits per byte, so the 20-byte digest becomes 40
        // characters.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(signed.getBytes(StandardCharsets.UTF_8))) {
            sha1.append(String.format("%02x", b));
        }
        assertEquals(sha1.toString(), config.get("signature"));
        assertEquals(appid, config.get("appId"));
    }

    @Test
    public void oauthCodeGivesItsUser() throws Exception {
        // The platform answers code c1 with openid-c1, which ties the returned user to the code
        // that was sent.
        assertEquals("openid-c1", logic.checkWeixinOauth("c1", appid).getUser().getOpenId());
    }

    @Test
    public void menuMediaAndTemplateGiveWhatWechatAnswered() throws Exception {
        // The class account has menu rows, so updateMenu returns 0 here; an account without rows
        // gets -1 in the last test.
        assertEquals(0, logic.updateMenu(appid, null));

        // A temporary file with known text; deleteOnExit removes it when the JVM exits.
        File image = File.createTempFile("walnut", ".jpg");
        image.deleteOnExit();
        Files.write(image.toPath(), "image bytes".getBytes(StandardCharsets.UTF_8));
        // The platform keeps the uploaded bytes under the returned media id, so the text can be
        // found in them.
        String mediaId = logic.uploadMediaFile(appid, image.getPath());
        assertTrue(new String(platform.media(mediaId), StandardCharsets.UTF_8).contains("image bytes"));

        // The JSON has no touser, so the touser the platform received must come from the openid
        // argument. sent.getMessage carries the id under which the platform keeps what it
        // received.
        WechatResponse sent = logic.sendWechatTemplateMsg(appid, "o-" + appid,
                "{\"template_id\":\"t1\",\"url\":\"http://127.0.0.1/o\",\"data\":{\"first\":{\"value\":\"paid\"}}}");
        assertTrue(sent.isOK());
        JSONObject received = platform.templateMessage(sent.getMessage());
        assertEquals("o-" + appid, received.getString("touser"));
        assertEquals("t1", received.getString("template_id"));
    }

    /** A template that can't be built is not sent; an account without menu rows gets -1. */
    @Test
    public void unbuildableTemplateAndMissingMenuFail() throws Exception {
        // Text that is not JSON gives a response that is not OK and carries the service's fixed
        // failure message.
        WechatResponse sent = logic.sendWechatTemplateMsg(appid, "o-" + appid, "not json");
        assertFalse(sent.isOK());
        assertEquals("创建模版消息失败", sent.getMessage());

        // A second account with no menu rows, so updateMenu has nothing to build.
        String bare = "wx-bare-" + System.nanoTime();
        WeixinAccountEntity account = new WeixinAccountEntity();
        account.setWeixinId(bare);
        account.setSecret("s");
        injector.getInstance(IWeixinAccountService.class).add(account);
        assertEquals(-1, logic.updateMenu(bare, null));
    }
}
