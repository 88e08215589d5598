/*
 * Tests the WeChat user service with one Guice injector built once for the whole class from the
 * schema file, the Redis service module, and the core and user db and service modules. JUnit makes
 * a new instance for each test, so each test gets its own appid from System.nanoTime. The users it
 * stores through the user helper are kept apart from other tests' rows by that account. The tests
 * look users up by account and openid, by a token from generateToken, and through a filter on
 * weixinId with paging arguments.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** WeChat users, found by account and openid, and by login token. */
public class WeixinUserServiceTest {

    private static final Injector INJECTOR = Guice.createInjector(new DalShardModule("schema/basicservice.sql"),
            new RedisServiceModule(), BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
            BasicModuleFactory.BASIC_MODULE_USER_DB, BasicModuleFactory.BASIC_MODULE_USER_SERVICE);

    private final IWeixinUserService users = INJECTOR.getInstance(IWeixinUserService.class);
    /**
     * Fresh for each test, so findUsers filtered on this weixinId sees only the two users this
     * test stores.
     */
    private final String appid = "wx" + System.nanoTime();

    @Test
    public void aUsersTokenGivesTheUserBack() {
        WeixinUserInfoEntity user = user(appid, "openid-1");
        WeixinUserInfoEntity other = user(appid, "openid-2");
        assertEquals(user.getId(), users.getUser(appid, "openid-1").getId());

        String token = users.generateToken(user.getId());
        assertEquals(user.getId(), users.getUserByToken(token).getId());
        // A made-up string that only wraps the user's id in other text must not resolve to that
        // user.
        assertNull(users.getUserByToken(user.getId() + "0123456789abcdefg" + user.getId()));
        user.setOpenid("openid-3");
        // After the update, the lookup by token and the lookup by account plus openid-3 must both
        // reach the same row.
        users.updateUserByToken(user, token);
        assertEquals("openid-3", users.getUserByToken(token).getOpenid());
        assertEquals(user.getId(), users.getUser(appid, "openid-3").getId());

        WeixinUserInfoEntity filter = new WeixinUserInfoEntity();
        filter.setWeixinId(appid);
        List<Long> ids = new ArrayList<>();
        for (WeixinUserInfoEntity found : users.findUsers(filter, 0, 10)) {
            ids.add(found.getId());
        }
        // Sorted because the order in which findUsers returns rows is not part of what is checked.
        Collections.sort(ids);
        assertEquals(Arrays.asList(user.getId(), other.getId()), ids);
        // With two users stored, arguments 1 and 2 give nothing while 0 and 10 give both, which
        // pins how findUsers reads its two paging arguments.
        assertTrue(users.findUsers(filter, 1, 2).isEmpty());
    }

    @Test
    public void unknownTokensAccountsAndBlankKeysGiveNull() {
        user(appid, "openid-1");
        assertNull(users.getUserByToken("unknown" + appid));
        assertNull(users.getUser(appid + "-other", "openid-1"));
        // A blank openid and a null account both give null rather than some user of the account.
        assertNull(users.getUser(appid, ""));
        assertNull(users.getUser(null, "openid-1"));
    }

    /**
     * Stores a user with only account and openid set and returns what add hands back, whose getId
     * the assertions compare.
     */
    private WeixinUserInfoEntity user(String weixinId, String openid) {
        WeixinUserInfoEntity user = new WeixinUserInfoEntity();
        user.setWeixinId(weixinId);
        user.setOpenid(openid);
        return users.add(user);
    }
}
