/*
 * Runs one add, get, update and find round through six entity data services from a single
 * injector. check works for any AutoIdEntity service: add sets the id, and get, update and find
 * must return or report that same row.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;
import com.lanrotro.walnut.basicservice.module.dic.entity.OrgDicTreeEntity;
import com.lanrotro.walnut.basicservice.module.dic.service.IDicCommonTypeService;
import com.lanrotro.walnut.basicservice.module.dic.service.IOrgDicTreeService;
import com.lanrotro.walnut.basicservice.module.org.agent.entity.AgentInfoEntity;
import com.lanrotro.walnut.basicservice.module.org.agent.service.IAgentInfoService;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgMemberEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUserWealthInfoEntity;
import com.lanrotro.walnut.basicservice.module.user.entity.TUserEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.my.dal.intergration.guice.DalShardModule;
import com.my.mycommon.orm.AutoIdEntity;

/** Agents, org members, base users, wealth info and dictionaries, through their entity data services. */
public class EntityDataServicesTest {

    /**
     * Built when the class loads and shared by the test.
     */
    private static final Injector INJECTOR = Guice.createInjector(new DalShardModule("schema/basicservice.sql"),
            new RedisServiceModule(), BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
            BasicModuleFactory.BASIC_MODULE_USER_DB, BasicModuleFactory.BASIC_MODULE_USER_SERVICE);

    @Test
    public void eachServiceAddsGetsUpdatesAndFinds() {
        // The nanoTime value gives the user and wealth rows values no earlier run used. The other
        // four entities start empty.
        long run = System.nanoTime();
        TUserEntity user = new TUserEntity();
        user.setCreateTime(run);
        OrgUserWealthInfoEntity wealth = new OrgUserWealthInfoEntity();
        wealth.setUserId(run);
        wealth.setUserType(1);

        check(INJECTOR.getInstance(IAgentInfoService.class), new AgentInfoEntity());
        check(INJECTOR.getInstance(IOrgMemberService.class), new OrgMemberEntity());
        check(INJECTOR.getInstance(ITUserService.class), user);
        check(INJECTOR.getInstance(IOrgUserWealthInfoService.class), wealth);
        check(INJECTOR.getInstance(IDicCommonTypeService.class), new DicCommonTypeEntity());
        check(INJECTOR.getInstance(IOrgDicTreeService.class), new OrgDicTreeEntity());
    }

    /**
     * add assigns the id, and get must return the row with it. update must return true. find,
     * given the same entity as its filter, must list this row first within a page of ten.
     */
    private static <T extends AutoIdEntity> void check(IEntityDataService<T> service, T entity) {
        service.add(entity);
        assertEquals(entity.getId(), service.get(entity.getId()).getId());
        assertTrue(service.update(entity));
        assertEquals(entity.getId(), service.find(entity, 0, 10).get(0).getId());
    }
}
