/*
 * Builds one Guice injector from the DAL shard module over the invoicing schema, the Redis module
 * and both invoicing modules. The first test looks for every binding whose raw type is in
 * com.lanrotro and ends in Service, gets an instance of each, and expects 11 of them. The second
 * test takes each bound IDao subtype, reads its entity class from the @Dao annotation, then saves,
 * gets, finds by example and deletes a new empty record, and expects 12 DAOs.
 */
package com.lanrotro.walnut.invoicingservice.guice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.google.inject.Binding;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.my.dal.intergration.guice.DalShardModule;
import com.my.mycommon.orm.AutoIdEntity;

/** Both invoicing modules install; each service is injectable; each DAO stores and reads back its records. */
public class InvoicingModuleFactoryTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own injector.
     */
    private final Injector injector = Guice.createInjector(new DalShardModule("schema/invoicingservice.sql"),
            new RedisServiceModule(), InvoicingModuleFactory.BASIC_MODULE_CORE_DB, InvoicingModuleFactory.BASIC_MODULE_CORE_SERVICE);

    @Test
    public void everyServiceIsInjectable() {
        int services = 0;
        for (Key<?> key : injector.getBindings().keySet()) {
            String name = key.getTypeLiteral().getRawType().getName();
            // The name filter leaves out Guice's own bindings, such as the Injector itself; adding
            // or renaming a service changes the count checked below.
            if (name.startsWith("com.lanrotro") && name.endsWith("Service")) {
                assertNotNull(injector.getInstance(key));
                services++;
            }
        }
        assertEquals(11, services);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void everyDaoStoresAndReadsBack() throws Exception {
        int daos = 0;
        for (Binding<?> binding : injector.getBindings().values()) {
            Class<?> type = binding.getKey().getTypeLiteral().getRawType();
            // Skips bindings that are not DAOs, and IDao itself if it is bound.
            if (!IDao.class.isAssignableFrom(type) || type == IDao.class) {
                continue;
            }
            IDao dao = (IDao) binding.getProvider().get();
            // Each bound DAO interface must carry @Dao, or this line throws a
            // NullPointerException.
            Class<?> entityClass = type.getAnnotation(Dao.class).entityClass();
            // The entities have only an id, so an instance from the no-argument constructor is
            // enough to save; save must assign the id.
            AutoIdEntity saved = (AutoIdEntity) dao.save(entityClass.getDeclaredConstructor().newInstance());
            assertNotNull(type.getSimpleName(), saved.getId());
            assertEquals(saved.getId(), ((AutoIdEntity) dao.get(saved.getId(), entityClass)).getId());

            AutoIdEntity example = (AutoIdEntity) entityClass.getDeclaredConstructor().newInstance();
            example.setId(saved.getId());
            List<AutoIdEntity> found = dao.find(example, null, null);
            assertEquals(Collections.singletonList(saved.getId()), Collections.singletonList(found.get(0).getId()));
            assertEquals(1, found.size());

            // delete must report success, after which get must return null.
            assertTrue(dao.delete(saved));
            assertNull(dao.get(saved.getId(), entityClass));
            daos++;
        }
        assertEquals(12, daos);
    }
}
