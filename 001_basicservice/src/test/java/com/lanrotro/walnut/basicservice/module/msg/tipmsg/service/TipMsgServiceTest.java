/*
 * Checks an org's tip messages kept in Redis: push stores one, getMsgs lists an org's messages of
 * one org type newest first with optional paging, readMsg removes one, and popMsg takes the newest
 * and returns null once none are left. A nanoTime org id per test instance keeps each test's
 * messages apart.
 */
package com.lanrotro.walnut.basicservice.module.msg.tipmsg.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.msg.tipmsg.entity.TipMsgEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** An org's tip messages in Redis. */
public class TipMsgServiceTest {

    private static final Injector INJECTOR = Guice.createInjector(new DalShardModule("schema/basicservice.sql"),
            new RedisServiceModule(), BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE);

    private final ITipMsgService service = INJECTOR.getInstance(ITipMsgService.class);
    /**
     * JUnit makes a new instance per test method, so each test reads only its own messages.
     */
    private final long orgId = System.nanoTime();

    @Test
    public void messagesComeBackNewestFirstAndAReadOneIsGone() throws InterruptedException {
        TipMsgEntity first = push(1, 1);
        TipMsgEntity second = push(1, 1);
        TipMsgEntity third = push(1, 1);
        // Null paging arguments return every message of the org and type.
        assertEquals(ids(third, second, first), ids(service.getMsgs(orgId, 1, null, null)));

        service.readMsg(orgId, 1, second.getId());
        assertEquals(ids(third, first), ids(service.getMsgs(orgId, 1, null, null)));
        // After second is read, pops return third, then first, newest first.
        assertEquals(third.getId(), service.popMsg(orgId, 1).getId());
        assertEquals(first.getId(), service.popMsg(orgId, 1).getId());
        assertNull(service.popMsg(orgId, 1));
    }

    @Test
    public void messagesStayWithTheirOrgTypeAndArePaged() throws InterruptedException {
        TipMsgEntity first = push(1, 1);
        TipMsgEntity second = push(1, 1);
        TipMsgEntity third = push(1, 1);
        TipMsgEntity shopMsg = push(0, 1);
        // Pushed with a null message type; the expected pages below leave it out even though it is
        // the newest push.
        push(1, null);

        assertEquals(ids(shopMsg), ids(service.getMsgs(orgId, 0, null, null)));
        // With arguments 0 and 2 the first page holds the two newest messages, page 1 the
        // remaining one and page 2 nothing.
        assertEquals(ids(third, second), ids(service.getMsgs(orgId, 1, 0, 2)));
        assertEquals(ids(first), ids(service.getMsgs(orgId, 1, 1, 2)));
        assertEquals(ids(), ids(service.getMsgs(orgId, 1, 2, 2)));
    }

    /** Pushes a message; its id is the push time in ms, so pushes are kept a few ms apart. */
    private TipMsgEntity push(int orgType, Integer msgType) throws InterruptedException {
        TipMsgEntity msg = new TipMsgEntity();
        msg.setOrgId(orgId);
        msg.setOrgType(orgType);
        msg.setMsgType(msgType);
        service.push(msg);
        // Ids are push times in ms, so the 3 ms pause keeps them distinct and ordered by push.
        Thread.sleep(3);
        return msg;
    }

    private static List<Long> ids(TipMsgEntity... msgs) {
        return ids(Arrays.asList(msgs));
    }

    private static List<Long> ids(List<TipMsgEntity> msgs) {
        List<Long> ids = new ArrayList<>();
        for (TipMsgEntity msg : msgs) {
            ids.add(msg.getId());
        }
        return ids;
    }
}
