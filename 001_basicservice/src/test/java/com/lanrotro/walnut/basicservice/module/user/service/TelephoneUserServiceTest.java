/*
 * Adds a telephone user with a fresh telephone, then checks that the filter search and the direct
 * lookup by telephone both return it, and that a different telephone finds nothing.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.inject.Guice;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.user.entity.TelephoneUserInfoEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Telephone users. */
public class TelephoneUserServiceTest {

    private static ITelephoneUserService users;

    @BeforeClass
    public static void install() {
        users = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
                BasicModuleFactory.BASIC_MODULE_USER_DB, BasicModuleFactory.BASIC_MODULE_USER_SERVICE)
                .getInstance(ITelephoneUserService.class);
    }

    @Test
    public void addThenFindByFilterAndByTelephone() {
        // nanoTime makes the telephone new on each run, so the filter search matches exactly one
        // row.
        String telephone = "tel" + System.nanoTime();
        TelephoneUserInfoEntity user = new TelephoneUserInfoEntity();
        user.setTelephone(telephone);
        users.addUser(user);

        TelephoneUserInfoEntity filter = new TelephoneUserInfoEntity();
        filter.setTelephone(telephone);
        List<TelephoneUserInfoEntity> found = users.findUsers(filter, 0, 10);
        assertEquals(1, found.size());
        assertEquals(user.getId(), found.get(0).getId());
        // The direct lookup returns the same row as the filter search.
        assertEquals(user.getId(), users.findUserByTelephone(telephone).getId());
        // One extra character finds no user and gives null.
        assertNull(users.findUserByTelephone(telephone + "x"));
    }
}
