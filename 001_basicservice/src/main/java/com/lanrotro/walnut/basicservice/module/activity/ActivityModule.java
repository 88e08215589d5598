/*
 * Wires the activity and lucky-draw features into Guice through two module constants that callers
 * install. BASIC_MODULE_ACTIVITY_DB registers six persistent entity classes with the sharded
 * data-access layer and binds one DAO interface for each. BASIC_MODULE_ACTIVITY_SERVICE binds five
 * service interfaces to their implementation classes. Both are static final fields, so every
 * injector that installs them receives the same module instances.
 */
package com.lanrotro.walnut.basicservice.module.activity;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.multibindings.Multibinder;
import com.my.dal.intergration.guice.DalShardModule;
import com.my.mycommon.service.ServiceModule;
import com.lanrotro.walnut.basicservice.module.activity.common.dao.IActivityRewardLogDao;
import com.lanrotro.walnut.basicservice.module.activity.common.dao.IActivityUserDao;
import com.lanrotro.walnut.basicservice.module.activity.common.dao.IActivityUserUploadFilesDao;
import com.lanrotro.walnut.basicservice.module.activity.common.dao.ISilasActivityInfoDao;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityRewardLogEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityUserEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityUserUploadFilesEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.SilasActivityInfoEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityRewardLogService;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityService;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityUserService;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityUserUploadFilesService;
import com.lanrotro.walnut.basicservice.module.activity.common.service.impl.ActivityRewardLogServiceImpl;
import com.lanrotro.walnut.basicservice.module.activity.common.service.impl.ActivityServiceImpl;
import com.lanrotro.walnut.basicservice.module.activity.common.service.impl.ActivityUserServiceImpl;
import com.lanrotro.walnut.basicservice.module.activity.common.service.impl.ActivityUserUploadFilesServiceImpl;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.dao.ILuckDrawItemDao;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.dao.IUserLuckyDrawLogDao;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity.LuckDrawItemEntity;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity.UserLuckyDrawLogEntity;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.service.ILuckyDrawService;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.service.impl.LuckyDrawServiceImpl;

public class ActivityModule {

    public class BASIC_MODULE_WEIXIN_SERVICE{

    }

    public static final Module BASIC_MODULE_ACTIVITY_DB = new AbstractModule() {
        @Override
        protected void configure() {
            // Gets the multibinder of entity classes from DalShardModule; each addBinding call
            // below contributes exactly one class to that set.
            Multibinder<Class> entityShardMultibinder = DalShardModule.createEntityClassMutilbinder(binder());
            entityShardMultibinder.addBinding().toInstance(SilasActivityInfoEntity.class);
            DalShardModule.bindDao(binder(), ISilasActivityInfoDao.class);

            entityShardMultibinder.addBinding().toInstance(ActivityRewardLogEntity.class);
            DalShardModule.bindDao(binder(), IActivityRewardLogDao.class);

            entityShardMultibinder.addBinding().toInstance(ActivityUserEntity.class);
            DalShardModule.bindDao(binder(), IActivityUserDao.class);

            entityShardMultibinder.addBinding().toInstance(ActivityUserUploadFilesEntity.class);
            DalShardModule.bindDao(binder(), IActivityUserUploadFilesDao.class);

            // The last two pairs register the lucky-draw tables, which come from the luckydraw
            // package but share this module's entity set.
            entityShardMultibinder.addBinding().toInstance(UserLuckyDrawLogEntity.class);
            DalShardModule.bindDao(binder(), IUserLuckyDrawLogDao.class);

            entityShardMultibinder.addBinding().toInstance(LuckDrawItemEntity.class);
            DalShardModule.bindDao(binder(), ILuckDrawItemDao.class);
        }
    };

    /**
     * Maps each service interface to its implementation with ServiceModule.bindService, one call
     * per pair.
     */
    public static final Module BASIC_MODULE_ACTIVITY_SERVICE = new ServiceModule() {
        @Override
        protected void configure() {
            bindService(IActivityService.class, ActivityServiceImpl.class);
            bindService(IActivityUserService.class, ActivityUserServiceImpl.class);
            bindService(IActivityUserUploadFilesService.class, ActivityUserUploadFilesServiceImpl.class);
            bindService(IActivityRewardLogService.class, ActivityRewardLogServiceImpl.class);
            // LuckyDrawServiceImpl is bound alongside the generic activity services, so installing
            // this module also provides ILuckyDrawService.
            bindService(ILuckyDrawService.class, LuckyDrawServiceImpl.class);
        }
    };


}
