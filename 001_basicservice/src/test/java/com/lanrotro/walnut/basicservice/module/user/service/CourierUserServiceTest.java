/*
 * Builds the user-module injector once and checks couriers. Lookup by org, org type and mobile
 * finds only the matching org. find by org id and update of the work flag are checked next. The
 * second test generates a login token for a courier and resolves it back, and an altered token
 * resolves to null.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.inject.Guice;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.user.entity.CourierUserEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Couriers, their lookups and login tokens. */
public class CourierUserServiceTest {

    private static ICourierUserService couriers;

    @BeforeClass
    public static void install() {
        couriers = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
                BasicModuleFactory.BASIC_MODULE_USER_DB, BasicModuleFactory.BASIC_MODULE_USER_SERVICE)
                .getInstance(ICourierUserService.class);
    }

    @Test
    public void addLookUpFindAndUpdate() {
        // orgId from nanoTime keeps this courier alone in its org, so the filter by org finds
        // exactly one.
        long orgId = System.nanoTime();
        String mobile = "m" + orgId;
        CourierUserEntity courier = new CourierUserEntity();
        courier.setOrgId(orgId);
        courier.setOrgType(0);
        courier.setMobile(mobile);
        courier.setIsWork(0);
        couriers.addCourier(courier);

        assertEquals(courier.getId(), couriers.getCourierByTelephone(orgId, 0, mobile).getId());
        // The same mobile under the next org id finds nothing, so the org is part of the lookup.
        assertNull(couriers.getCourierByTelephone(orgId + 1, 0, mobile));
        CourierUserEntity filter = new CourierUserEntity();
        filter.setOrgId(orgId);
        assertEquals(1, couriers.findCourier(filter).size());

        assertEquals(Integer.valueOf(0), couriers.getCourier(courier.getId()).getIsWork());
        courier.setIsWork(1);
        // The work flag goes from 0 to 1, and a fresh get must read the new value.
        couriers.updateCourier(courier);
        assertEquals(Integer.valueOf(1), couriers.getCourier(courier.getId()).getIsWork());
    }

    @Test
    public void tokenGivesItsCourierAndAnUnknownTokenGivesNull() {
        // A courier with only a mobile set is enough for token generation.
        CourierUserEntity courier = new CourierUserEntity();
        courier.setMobile("m" + System.nanoTime());
        couriers.addCourier(courier);

        String token = couriers.generateToken(courier.getId());
        assertEquals(courier.getId(), couriers.getCourierByToken(token).getId());
        // An extra character on the token finds no courier and gives null rather than throwing.
        assertNull(couriers.getCourierByToken(token + "x"));
    }
}
