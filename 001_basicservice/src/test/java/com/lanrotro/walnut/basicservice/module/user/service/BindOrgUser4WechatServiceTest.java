/*
 * Binds an org to a WeChat app id and open id, then checks the lookup by type, app id and open id.
 * It also checks that an update to the bound org is seen by the next lookup even though the row
 * was read before.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.inject.Guice;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.user.entity.BindOrgUser4WechatEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Binding org staff to their WeChat identity. */
public class BindOrgUser4WechatServiceTest {

    @Test
    public void bindLookUpAndUpdate() {
        IBindOrgUser4WechatService binds = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
                BasicModuleFactory.BASIC_MODULE_USER_DB, BasicModuleFactory.BASIC_MODULE_USER_SERVICE)
                .getInstance(IBindOrgUser4WechatService.class);
        long orgId = System.nanoTime();
        String appid = "app" + orgId;
        String openId = "open" + orgId;
        // orgId comes from nanoTime and also seeds the app id and open id, so no earlier run's
        // binding shares this triple.
        BindOrgUser4WechatEntity bound = binds.addBinUser(orgId, 1, appid, openId);

        assertEquals(bound.getId(), binds.getBindUser(1, appid, openId).getId());
        // The same app id and open id under type 0 find nothing, so the type is part of the lookup
        // key.
        assertNull(binds.getBindUser(0, appid, openId));

        // the lookup above cached the row; after the update a lookup sees the new org
        bound.setOrgId(orgId + 1);
        // update returns true when the row is written.
        assertTrue(binds.update(bound));
        assertEquals(Long.valueOf(orgId + 1), binds.getBindUser(1, appid, openId).getOrgId());
    }
}
