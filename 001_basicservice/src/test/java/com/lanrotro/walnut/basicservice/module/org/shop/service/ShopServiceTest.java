/*
 * Checks shop lookups by id, code, corp, WeChat account plus scene, and distance from a point.
 * Every shop is made by shop() with org id set to the run value and code suffixed with it, so
 * getCorpShops(run) and the code lookups see only this test's rows. getNearShops takes ids and
 * getNearShops2 takes entities; both are expected to drop shops beyond the radius and return the
 * rest nearest first with their distance set.
 */
package com.lanrotro.walnut.basicservice.module.org.shop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.common.constants.OrgTypeEnum;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Shops by id, code, corp, WeChat scene, and near a point. */
public class ShopServiceTest {

    private static final Injector INJECTOR = Guice.createInjector(new DalShardModule("schema/basicservice.sql"),
            new RedisServiceModule(), BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE);

    /** The point searched from, in degrees times GeoUtils.SCALE. */
    private static final long LAT = 39904014L;
    private static final long LNG = 116407012L;

    private final IShopService shops = INJECTOR.getInstance(IShopService.class);
    /**
     * JUnit makes a new instance per test method, so each test has its own org id and codes.
     */
    private final long run = System.nanoTime();

    @Test
    public void shopsAreFoundAndNearOnesComeNearestFirst() {
        ShopInfoEntity mid = shop("mid", OrgTypeEnum.corp, LAT + 1000, LNG + 3000);    // 279.0 m
        ShopInfoEntity near = shop("near", OrgTypeEnum.corp, LAT + 900, LNG);          // 100.1 m
        ShopInfoEntity far = shop("far", OrgTypeEnum.corp, LAT + 90000, LNG);          // 10 km
        // This shop is of org type shop, so getCorpShops(run) is expected to leave it out and
        // return only the three corp shops.
        shop("own", OrgTypeEnum.shop, LAT, LNG);
        near.setEshopWeixinId("wx" + run);
        near.setWechtScencId("scene1");
        // The WeChat account and scene are set after creation and take effect through update,
        // which the scene lookup then relies on.
        shops.update(near);

        assertEquals(LAT + 1000, shops.getShop(mid.getId()).getLat().longValue());
        assertEquals(near.getId(), shops.getShopByCode("near" + run).getId());
        // Sorted because the order of the corp's shops is not what is checked.
        assertEquals(ids(mid, near, far), sorted(ids(shops.getCorpShops(run))));
        assertEquals(near.getId(), shops.getShopByWeixinSceneId("wx" + run, "scene1").getId());

        // A radius of 1000 keeps near (100.1 m) and mid (279.0 m) and drops far (10 km); the ids
        // go in out of order and must come back nearest first.
        List<ShopInfoEntity> found = shops.getNearShops(ids(far, mid, near), LAT, LNG, 1000);
        assertEquals(ids(near, mid), ids(found));
        // The distance of mid is checked within 2 m of 279.0.
        assertEquals(279.0, found.get(1).getDistance(), 2);
        assertEquals(ids(near, mid), ids(shops.getNearShops2(Arrays.asList(far, mid, near), LAT, LNG, 1000)));
    }

    @Test
    public void anUpdatedShopIsReloadedUnderItsNewCode() {
        ShopInfoEntity shop = shop("old", OrgTypeEnum.corp, LAT, LNG);
        assertEquals(shop.getId(), shops.getShopByCode("old" + run).getId());

        shop.setCode("new" + run);
        shop.setLat(LAT + 1);
        assertTrue(shops.update(shop));
        assertEquals(LAT + 1, shops.getShop(shop.getId()).getLat().longValue());
        // After update the shop is found under its new code and its new latitude is returned.
        assertEquals(shop.getId(), shops.getShopByCode("new" + run).getId());
    }

    @Test
    public void unknownShopsGiveNothingAndASharedSceneIsRejected() {
        assertNull(shops.getShop(-run));
        assertNull(shops.getShopByCode("none" + run));
        assertNull(shops.getShopByWeixinSceneId("wx" + run, "none"));
        // An id with no shop gives an empty list, not an error.
        assertEquals(ids(), ids(shops.getNearShops(Collections.singletonList(-run), LAT, LNG, 1000)));

        // Both shops get the same WeChat account and scene, so the scene lookup has two matches.
        for (String code : new String[] {"a", "b"}) {
            ShopInfoEntity shop = shop(code, OrgTypeEnum.shop, LAT, LNG);
            shop.setEshopWeixinId("wx" + run);
            shop.setWechtScencId("shared");
            shops.update(shop);
        }
        try {
            shops.getShopByWeixinSceneId("wx" + run, "shared");
            fail();
        } catch (IllegalArgumentException expected) {
            // two shops show the scene
        }
    }

    /** An open shop of org {@code run} with code {@code name + run}. */
    private ShopInfoEntity shop(String name, OrgTypeEnum orgType, long lat, long lng) {
        ShopInfoEntity shop = new ShopInfoEntity();
        shop.setCode(name + run);
        shop.setOrgId(run);
        shop.setOrgType(orgType.getIndex());
        shop.setNstatus(0);
        shop.setSuggest(0);
        shop.setLat(lat);
        shop.setLng(lng);
        return shops.add(shop);
    }

    private static List<Long> ids(ShopInfoEntity... list) {
        return ids(Arrays.asList(list));
    }

    private static List<Long> ids(List<ShopInfoEntity> list) {
        List<Long> ids = new ArrayList<>();
        for (ShopInfoEntity shop : list) {
            ids.add(shop.getId());
        }
        return ids;
    }

    private static List<Long> sorted(List<Long> ids) {
        // Sorts the given list in place and returns that same list.
        Collections.sort(ids);
        return ids;
    }
}
