package com.lanrotro.walnut.eshopservice.guice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;
import com.my.mycommon.orm.AutoIdEntity;

/**
 * The injector a caller of the eshop part builds: its two modules, the pay modules of 001 that its
 * pay logic needs, the database and Redis. One serves all the tests of this part.
 */
public final class EshopInjector {

    private static final Injector INJECTOR = Guice.createInjector(new DalShardModule("schema/eshopservice.sql"),
            new RedisServiceModule(), EshopModuleFactory.BASIC_MODULE_CORE_DB, EshopModuleFactory.BASIC_MODULE_CORE_SERVICE,
            BasicModuleFactory.BASIC_MODULE_WECHATPAY_CONF, BasicModuleFactory.BASIC_MODULE_WECHATPAY_SERVICE);

    private EshopInjector() {
    }

    public static <T> T get(Class<T> type) {
        return INJECTOR.getInstance(type);
    }

    /** The ids of the entities, sorted, to compare results whatever their order. */
    public static List<Long> ids(List<? extends AutoIdEntity> entities) {
        List<Long> ids = new ArrayList<>();
        for (AutoIdEntity entity : entities) {
            ids.add(entity.getId());
        }
        Collections.sort(ids);
        return ids;
    }

    public static List<Long> ids(AutoIdEntity... entities) {
        return ids(Arrays.asList(entities));
    }
}
