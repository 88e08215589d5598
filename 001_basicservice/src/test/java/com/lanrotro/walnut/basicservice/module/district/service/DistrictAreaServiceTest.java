/*
 * Checks district lookups by id and by merged name on rows saved through the DAO with names made
 * unique by a per-run suffix. getDistrictAreaByShort is expected to return the single row whose
 * merged name equals the text, null when none or several match, and its cache must not answer one
 * text with the row cached for another.
 */
package com.lanrotro.walnut.basicservice.module.district.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.district.dao.IDistrictAreaDao;
import com.lanrotro.walnut.basicservice.module.district.entity.DistrictAreaEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Districts by id and by merged name. */
public class DistrictAreaServiceTest {

    private static final Injector INJECTOR = Guice.createInjector(new DalShardModule("schema/basicservice.sql"),
            new RedisServiceModule(), BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE);

    private final IDistrictAreaService service = INJECTOR.getInstance(IDistrictAreaService.class);
    /**
     * JUnit creates a new instance per test method, so each test gets its own suffix and rows left
     * in the shared schema by earlier runs never match.
     */
    private final long run = System.nanoTime();

    @Test
    public void aDistrictIsFoundByIdAndByMergedName() {
        DistrictAreaEntity area = area("China,Beijing,Chaoyang " + run, "Chaoyang " + run);

        assertEquals(area.getMergerName(), service.getDistrictArea(area.getId()).getMergerName());
        assertEquals(area.getId(), service.getDistrictAreaByShort(area.getMergerName()).getId());
        // the second lookup is answered from the cache
        assertEquals(area.getId(), service.getDistrictAreaByShort(area.getMergerName()).getId());
    }

    @Test
    public void aTextMatchesOneMergedNameOrNothing() {
        // The city's short name equals the town's merged name; if lookups were matched or cached
        // on short names, the town's lookup would return the city.
        DistrictAreaEntity city = area("Liaoning,Chaoyang " + run, "Chaoyang " + run);
        DistrictAreaEntity town = area("Chaoyang " + run, "Town " + run);
        assertEquals(city.getId(), service.getDistrictAreaByShort(city.getMergerName()).getId());
        // the city's short name is the town's merged name: the cached city must not answer for it
        assertEquals(town.getId(), service.getDistrictAreaByShort(town.getMergerName()).getId());

        // Two rows share this merged name, so the lookup has no single answer and must return
        // null, not either row.
        area("Twice " + run, "A " + run);
        area("Twice " + run, "B " + run);
        assertNull(service.getDistrictAreaByShort("Twice " + run));
        assertNull(service.getDistrictAreaByShort("Nowhere " + run));
    }

    private static DistrictAreaEntity area(String mergerName, String shortName) {
        DistrictAreaEntity entity = new DistrictAreaEntity();
        entity.setMergerName(mergerName);
        entity.setShortName(shortName);
        // save returns the entity with its generated id, which the tests compare against.
        return INJECTOR.getInstance(IDistrictAreaDao.class).save(entity);
    }
}
