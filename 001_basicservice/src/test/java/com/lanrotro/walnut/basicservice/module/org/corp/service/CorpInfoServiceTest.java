/*
 * Checks that corps are stored and updated through the service's cache, and how a corp's suggested
 * shop is chosen. Of the corp's shops, the one expected is of org type corp, nstatus 0 and the
 * highest suggest value; it is known only after init has loaded the shops on a delayed schedule,
 * so the test polls. delFromCache drops the cached answer so the next lookup sees a shop added
 * later.
 */
package com.lanrotro.walnut.basicservice.module.org.corp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.common.constants.OrgTypeEnum;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.lanrotro.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.lanrotro.walnut.basicservice.module.org.shop.service.IShopService;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Corps, and a corp's suggested shop once init() has loaded the shops. */
public class CorpInfoServiceTest {

    private static final Injector INJECTOR = Guice.createInjector(new DalShardModule("schema/basicservice.sql"),
            new RedisServiceModule(), BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE);

    private final ICorpInfoService corps = INJECTOR.getInstance(ICorpInfoService.class);

    @Test
    public void aCorpIsStoredAndUpdatedThroughTheCache() {
        CorpInfoEntity corp = new CorpInfoEntity();
        corp.setEshopName("corp " + System.nanoTime());
        corp.setLimitShops(2);
        corps.add(corp);
        // The get right after add must return the value just stored.
        assertEquals(Integer.valueOf(2), corps.get(corp.getId()).getLimitShops());

        corp.setLimitShops(5);
        assertTrue(corps.update(corp));
        // update returns true, and the next get must show the new limit rather than the one cached
        // before.
        assertEquals(Integer.valueOf(5), corps.get(corp.getId()).getLimitShops());
        CorpInfoEntity param = new CorpInfoEntity();
        param.setEshopName(corp.getEshopName());
        // The name carries a nanoTime suffix, so the first hit of the search is this corp.
        assertEquals(corp.getId(), corps.find(param, 0, 10).get(0).getId());
    }

    @Test
    public void theSuggestedShopIsTheCorpsOpenShopRankedHighest() throws InterruptedException {
        CorpInfoEntity corp = corps.add(new CorpInfoEntity());
        long corpId = corp.getId();
        // Only the corp-type shops with nstatus 0 are candidates, with suggest 1, null and 5, so
        // best is the one with 5; the shops with suggest 9 lose because of their nstatus or org
        // type.
        shop(corpId, OrgTypeEnum.corp, 0, 1);
        shop(corpId, OrgTypeEnum.corp, 0, null);
        ShopInfoEntity best = shop(corpId, OrgTypeEnum.corp, 0, 5);
        shop(corpId, OrgTypeEnum.corp, 1, 9);
        shop(corpId, OrgTypeEnum.shop, 0, 9);
        // Before init no shops are loaded, so there is no suggestion yet.
        assertNull(corps.getSuggestShop(corpId, null, null));

        corps.init();
        // init() schedules the first load a few seconds on
        long deadline = System.currentTimeMillis() + 20000;
        // Polls every 200 ms for up to 20 s and stops as soon as the answer matches; the assertion
        // after reports a timeout.
        while (!best.getId().equals(suggestedId(corpId)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
        }
        assertEquals(best.getId(), suggestedId(corpId));

        // A suggest of 7 beats best's 5, but it is added after the load, so the cached answer is
        // dropped first.
        ShopInfoEntity better = shop(corpId, OrgTypeEnum.corp, 0, 7);
        corps.delFromCache(corp);
        assertEquals(better.getId(), corps.getSuggestShop(corpId, 39.9, 116.4).getId());
        assertNull(corps.getSuggestShop(-corpId, null, null));
        // A negated id has no corp and a null id gives null.
        assertNull(corps.getSuggestShop(null, null, null));
    }

    private Long suggestedId(long corpId) {
        ShopInfoEntity shop = corps.getSuggestShop(corpId, null, null);
        // Null while nothing is loaded, so the polling loop can compare without a null check.
        return shop == null ? null : shop.getId();
    }

    private static ShopInfoEntity shop(long orgId, OrgTypeEnum orgType, int nstatus, Integer suggest) {
        ShopInfoEntity shop = new ShopInfoEntity();
        shop.setOrgId(orgId);
        shop.setOrgType(orgType.getIndex());
        shop.setNstatus(nstatus);
        shop.setSuggest(suggest);
        return INJECTOR.getInstance(IShopService.class).add(shop);
    }
}
