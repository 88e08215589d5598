/*
 * Builds the user-module injector once over the shard schema and Redis, stores a platform user
 * carrying a fresh promotion code, and checks that the code finds that same row while a slightly
 * different code finds nothing.
 */
package com.lanrotro.walnut.basicservice.module.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.inject.Guice;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Platform users by promotion code. */
public class PlatformUserServiceTest {

    /**
     * Set once in install before any test runs and shared by every test in the class.
     */
    private static IPlatformUserService users;

    @BeforeClass
    public static void install() {
        users = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
                BasicModuleFactory.BASIC_MODULE_USER_DB, BasicModuleFactory.BASIC_MODULE_USER_SERVICE)
                .getInstance(IPlatformUserService.class);
    }

    @Test
    public void userFoundByItsPromotionCodeOnly() {
        // nanoTime makes the code new on each run, so rows that earlier runs left in the database
        // cannot match it.
        String code = "promo" + System.nanoTime();
        PlatformUserEntity user = new PlatformUserEntity();
        user.setPromotionCode(code);
        users.add(user);

        assertEquals(user.getId(), users.getUserByPromotionCode(code).getId());
        // Appending one character checks that the lookup matches the whole code and not a prefix,
        // and that a miss gives null rather than an exception.
        assertNull(users.getUserByPromotionCode(code + "x"));
    }
}
