/*
 * Checks that the app version service reports, for a given type, the row the DAO saved last under
 * that type. Rows are written through the DAO and read back through the service, so both come from
 * one injector over the sharded DAL, Redis and the core DB and service modules.
 */
package com.lanrotro.walnut.basicservice.module.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.app.dao.IAppVersionDao;
import com.lanrotro.walnut.basicservice.module.app.entity.AppVersionEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** The current version of an app type. */
public class AppVersionServiceTest {

    private static final Injector INJECTOR = Guice.createInjector(new DalShardModule("schema/basicservice.sql"),
            new RedisServiceModule(), BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE);

    @Test
    public void currentVersionIsTheNewestRowOfItsType() {
        IAppVersionDao dao = INJECTOR.getInstance(IAppVersionDao.class);
        IAppVersionService service = INJECTOR.getInstance(IAppVersionService.class);
        // Masking nanoTime to its low 30 bits gives a non-negative type that differs per run, so
        // type + 1 cannot overflow and -1 - type is always negative, a type no row here is saved
        // under.
        int type = (int) (System.nanoTime() & 0x3fffffff);
        dao.save(version(type));
        // The second save of the same type is the one expected as current; the row saved under
        // type + 1 checks that a newer row of another type does not take its place.
        AppVersionEntity newest = dao.save(version(type));
        dao.save(version(type + 1));

        assertEquals(newest.getId(), service.currentVersion(type).getId());
        assertNull(service.currentVersion(-1 - type));
    }

    private static AppVersionEntity version(int type) {
        AppVersionEntity entity = new AppVersionEntity();
        entity.setType(type);
        return entity;
    }
}
