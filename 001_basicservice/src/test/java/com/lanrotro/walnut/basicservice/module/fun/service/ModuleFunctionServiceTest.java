/*
 * Saves two module rows, one with nstate 0 and one with nstate 1, then calls init and checks that
 * only the nstate 0 row is found by getModule and listed by getModuleList. The rows are saved
 * before init so the load it runs can see them.
 */
package com.lanrotro.walnut.basicservice.module.fun.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.fun.dao.IModuleFunctionDao;
import com.lanrotro.walnut.basicservice.module.fun.entity.ModuleFunctionEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Module switches, listed and found by name after init. */
public class ModuleFunctionServiceTest {

    private static final Injector INJECTOR = Guice.createInjector(new DalShardModule("schema/basicservice.sql"),
            new RedisServiceModule(), BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE);

    @Test
    public void activeModulesAreListedAndFoundByName() throws Exception {
        String on = "eshop.on." + System.nanoTime();
        // Both names carry the same nanoTime suffix and differ only in the on/off segment, so they
        // are unique per run.
        String off = on.replace(".on.", ".off.");
        IModuleFunctionDao dao = INJECTOR.getInstance(IModuleFunctionDao.class);
        dao.save(module(on, 0));
        dao.save(module(off, 1));

        IModuleFunctionService service = INJECTOR.getInstance(IModuleFunctionService.class);
        // init comes after both saves; the lookups below are answered from what it loaded.
        service.init();
        assertEquals(on, service.getModule(on).getModuleName());
        assertNull(service.getModule(off));
        List<String> names = new ArrayList<>();
        // The list can hold modules left by other runs in the shared schema, so the test checks
        // membership rather than equality.
        for (ModuleFunctionEntity module : service.getModuleList()) {
            names.add(module.getModuleName());
        }
        assertTrue(names.contains(on));
        assertFalse(names.contains(off));
    }

    private static ModuleFunctionEntity module(String name, int nstate) {
        ModuleFunctionEntity entity = new ModuleFunctionEntity();
        entity.setModuleName(name);
        entity.setNstate(nstate);
        return entity;
    }
}
