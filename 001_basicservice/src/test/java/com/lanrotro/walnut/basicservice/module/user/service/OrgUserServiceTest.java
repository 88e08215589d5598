/*
 * Builds the user-module injector once and checks org users found by WeChat identity and by
 * telephone user. The WeChat test stores one app id and open id in two orgs and expects each org's
 * lookup to return its own row, while a different org type finds nothing. The telephone test adds,
 * looks up and updates a row, then expects reads by id and by the new org type to show the change.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Org users, by WeChat identity and by telephone user. */
public class OrgUserServiceTest {

    private static Injector injector;

    @BeforeClass
    public static void install() {
        injector = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
                BasicModuleFactory.BASIC_MODULE_USER_DB, BasicModuleFactory.BASIC_MODULE_USER_SERVICE);
    }

    @Test
    public void sameWechatUserInTwoOrgsGetsEachOrgsOwnRow() {
        IOrgUser4WeixinService orgUsers = injector.getInstance(IOrgUser4WeixinService.class);
        long orgA = System.nanoTime();
        // orgB is the next id after orgA. Both orgs share the app id and open id, so the org alone
        // tells the rows apart.
        long orgB = orgA + 1;
        String appid = "app" + orgA;
        String openId = "open" + orgA;
        OrgUser4WeixinEntity inA = new OrgUser4WeixinEntity();
        inA.setWeixinId(appid);
        inA.setOpenId(openId);
        inA.setOrgId(orgA);
        inA.setOrgType(0);
        orgUsers.addShopUser(inA);
        OrgUser4WeixinEntity inB = new OrgUser4WeixinEntity();
        inB.setWeixinId(appid);
        inB.setOpenId(openId);
        inB.setOrgId(orgB);
        inB.setOrgType(0);
        orgUsers.addShopUser(inB);

        // the first lookup writes org A's index key; org B's lookup must not read it
        assertEquals(inA.getId(), orgUsers.getOrgUser(appid, openId, orgA, 0).getId());
        // With orgA's row already looked up, org B must still get inB and not the row found first.
        assertEquals(inB.getId(), orgUsers.getOrgUser(appid, openId, orgB, 0).getId());
        // The same identity and org under org type 1 finds nothing.
        assertNull(orgUsers.getOrgUser(appid, openId, orgA, 1));
    }

    @Test
    public void telephoneOrgUserAddGetAndUpdate() {
        IOrgUser4TelephoneService orgUsers = injector.getInstance(IOrgUser4TelephoneService.class);
        long userId = System.nanoTime();
        // orgId is userId plus 1, and the miss below uses the next org id again.
        long orgId = userId + 1;
        OrgUser4TelephoneEntity user = new OrgUser4TelephoneEntity();
        user.setTelephoneUserid(userId);
        user.setOrgId(orgId);
        user.setOrgType(0);
        orgUsers.addShopUser(user);

        // The first lookup reads the row by user, org and org type.
        assertEquals(user.getId(), orgUsers.getOrgUser(userId, orgId, 0).getId());
        assertNull(orgUsers.getOrgUser(userId, orgId + 1, 0));

        // the row is cached by id now; the update must evict it
        user.setOrgType(1);
        orgUsers.updateShopUser(user);
        // A read by id after the update must show org type 1, not a copy from before the change.
        assertEquals(Integer.valueOf(1), orgUsers.get(user.getId()).getOrgType());
        // The row is now found under the new org type.
        assertEquals(user.getId(), orgUsers.getOrgUser(userId, orgId, 1).getId());
    }
}
