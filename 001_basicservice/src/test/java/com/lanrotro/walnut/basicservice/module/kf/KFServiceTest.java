/*
 * Tests the customer-service module through an injector that adds the KF DB and service modules to
 * the core ones. The first test saves six hasten logs of one org and order, alternating user ids 0
 * and 1, and checks newest-first order, a default of five rows, paging, filtering by user and by
 * org. The others check that the hasten log service returns a row's updated value and that the
 * advice message service stores, finds and updates a message.
 */
package com.lanrotro.walnut.basicservice.module.kf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.kf.entity.KFHastenOrderLogEntity;
import com.lanrotro.walnut.basicservice.module.kf.entity.KFUserAdviceMsgEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Customer service, hasten-order logs and user advice messages. */
public class KFServiceTest {

    private static Injector injector;

    @BeforeClass
    public static void install() {
        // Built once before all tests and shared by them.
        injector = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
                BasicModuleFactory.BASIC_MODULE_KF_DB, BasicModuleFactory.BASIC_MODULE_KF_SERVICE);
    }

    @Test
    public void hastenLogsComeNewestFirstPagedAndFilteredByUser() {
        IKFService kf = injector.getInstance(IKFService.class);
        // A nanoTime org id keeps this run's logs apart from rows left in the shared schema.
        long orgId = System.nanoTime();
        String orderCode = "order" + orgId;
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            KFHastenOrderLogEntity log = new KFHastenOrderLogEntity();
            log.setOrgId(orgId);
            log.setOrgType(0);
            // The cast applies before the remainder, so even i give user 0 and odd i give user 1.
            log.setUserId((long) i % 2);
            log.setUserType(0);
            log.setOrderCode(orderCode);
            // Inserting at index 0 leaves ids newest first: ids.get(0) is the log from i = 5 and
            // ids.get(5) the one from i = 0.
            ids.add(0, kf.addHastenLog(log).getId());
        }

        // without paging: the newest five
        assertEquals(ids.subList(0, 5), idsOf(kf.getHastenLog(orgId, 0, orderCode, null, null)));
        // With arguments 1 and 4 the expected rows are entries 4 and 5, the second page of four
        // over six rows.
        assertEquals(ids.subList(4, 6), idsOf(kf.getHastenLog(orgId, 0, orderCode, 1, 4)));
        // User 1 wrote logs at i = 5, 3 and 1, which sit at positions 0, 2 and 4 of the
        // newest-first list.
        assertEquals(Arrays.asList(ids.get(0), ids.get(2), ids.get(4)),
                idsOf(kf.getHastenLog(orgId, 0, 1L, 0, orderCode, 0, 10)));
        // No log was saved under orgId + 1, so the list is empty.
        assertEquals(0, kf.getHastenLog(orgId + 1, 0, orderCode, 0, 10).size());
    }

    @Test
    public void hastenLogServiceReloadsAfterUpdate() {
        IKFHastenOrderLogService logs = injector.getInstance(IKFHastenOrderLogService.class);
        KFHastenOrderLogEntity log = new KFHastenOrderLogEntity();
        log.setOrgId(System.nanoTime());
        log.setOrderCode("before");
        logs.add(log);
        assertEquals("before", logs.get(log.getId()).getOrderCode());

        log.setOrderCode("after");
        logs.update(log);
        // The get after update must see the new code, so no copy from before the update may answer
        // it.
        assertEquals("after", logs.get(log.getId()).getOrderCode());
        KFHastenOrderLogEntity filter = new KFHastenOrderLogEntity();
        filter.setOrgId(log.getOrgId());
        // Only the org id is set on the filter; it is unique to this run, so exactly this log
        // matches.
        assertEquals(Arrays.asList(log.getId()), idsOf(logs.find(filter, null, null)));
    }

    @Test
    public void adviceMessageStoredReadAndUpdated() {
        IKFUserAdviceMsgService messages = injector.getInstance(IKFUserAdviceMsgService.class);
        // add returns the message with its generated id, used for every call below.
        KFUserAdviceMsgEntity message = messages.add(new KFUserAdviceMsgEntity());

        assertEquals(message.getId(), messages.get(message.getId()).getId());
        assertEquals(1, messages.find(message, 0, 10).size());
        assertTrue(messages.update(message));
        // No message has id -1, so get returns null.
        assertNull(messages.get(-1L));
    }

    private static List<Long> idsOf(List<KFHastenOrderLogEntity> list) {
        List<Long> ids = new ArrayList<>();
        for (KFHastenOrderLogEntity log : list) {
            ids.add(log.getId());
        }
        return ids;
    }
}
