/*
 * Tests the activity services against a database built from schema/basicservice.sql plus a Redis
 * module, all wired by one Guice injector made once for the class. Each test adds rows and reads
 * them back by id or by the keys the services look them up with, and some clear a cache first to
 * show the lookups still find the rows. Tests key their data by System.nanoTime(), so tests
 * sharing the one database don't see each other's rows.
 */
package com.lanrotro.walnut.basicservice.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityRewardLogEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityUserEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.ActivityUserUploadFilesEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.entity.SilasActivityInfoEntity;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityRewardLogService;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityService;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityUserService;
import com.lanrotro.walnut.basicservice.module.activity.common.service.IActivityUserUploadFilesService;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity.LuckDrawItemEntity;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity.UserLuckyDrawLogEntity;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.service.ILuckyDrawService;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Activities, their users, uploads, rewards and lucky draws. */
public class ActivityModuleTest {

    /**
     * This field is static and built once in install, so every test shares the same services and
     * any data earlier tests left behind.
     */
    private static Injector injector;

    @BeforeClass
    public static void install() {
        // Combines the data and Redis modules with the core and activity modules, and getInstance
        // fails in a test whose service needs a binding none of them provides.
        injector = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
                ActivityModule.BASIC_MODULE_ACTIVITY_DB, ActivityModule.BASIC_MODULE_ACTIVITY_SERVICE);
    }

    @Test
    public void activityAddGetFindUpdate() {
        IActivityService activities = injector.getInstance(IActivityService.class);
        SilasActivityInfoEntity activity = activities.add(new SilasActivityInfoEntity());

        assertEquals(activity.getId(), activities.get(activity.getId()).getId());
        // Expects the search by the added entity, with arguments 0 and 10, to return exactly one
        // row.
        assertEquals(1, activities.find(activity, 0, 10).size());
        assertTrue(activities.update(activity));
    }

    @Test
    public void activityUserFoundByItsIndexAfterTheCacheWasCleared() {
        IActivityUserService users = injector.getInstance(IActivityUserService.class);
        // nanoTime gives an activity id no earlier test is likely to have used, so the lookups
        // below meet only this test's rows.
        long activityId = System.nanoTime();
        ActivityUserEntity user = new ActivityUserEntity();
        user.setActivityId(activityId);
        user.setWeixinUserId(7L);
        users.add(user);
        assertEquals(user.getId(), users.getActivityUser(activityId, 7L).getId());

        // Evicting the user makes the next lookup bypass the cache, so the assert shows the row is
        // also found by activity id and weixin user id in storage.
        users.delFromCache(user);
        assertEquals(user.getId(), users.getActivityUser(activityId, 7L).getId());
        // This is the same activity but a user id that was never added, so the lookup gives null.
        assertNull(users.getActivityUser(activityId, 8L));
    }

    @Test
    public void uploadsAndRewardsFoundByAllTheirKeys() {
        IActivityUserUploadFilesService uploads = injector.getInstance(IActivityUserUploadFilesService.class);
        IActivityRewardLogService rewards = injector.getInstance(IActivityRewardLogService.class);
        long activityId = System.nanoTime();
        ActivityUserUploadFilesEntity day1 = new ActivityUserUploadFilesEntity();
        day1.setActivityId(activityId);
        day1.setWeixinUserId(7L);
        // dayTime 1 and 2 make two uploads by the same user in the same activity, so the lookups
        // must match all three keys to tell them apart.
        day1.setDayTime(1L);
        uploads.add(day1);
        ActivityUserUploadFilesEntity day2 = new ActivityUserUploadFilesEntity();
        day2.setActivityId(activityId);
        day2.setWeixinUserId(7L);
        day2.setDayTime(2L);
        uploads.add(day2);
        ActivityRewardLogEntity reward = new ActivityRewardLogEntity();
        reward.setActivityId(activityId);
        reward.setWeixinUserId(7L);
        reward.setDologId(3L);
        rewards.add(reward);

        assertEquals(day1.getId(), uploads.getActivityUserFiles(activityId, 7L, 1L).getId());
        assertEquals(day2.getId(), uploads.getActivityUserFiles(activityId, 7L, 2L).getId());
        assertEquals(reward.getId(), rewards.getActivityReward(activityId, 7L, 3L).getId());
        // dologId 4 was never logged, so the three-key lookup returns null rather than the reward
        // with dologId 3.
        assertNull(rewards.getActivityReward(activityId, 7L, 4L));
    }

    @Test
    public void luckyDrawItemsReloadAfterEvictionAndLastLogIsNewest() throws Exception {
        ILuckyDrawService draws = injector.getInstance(ILuckyDrawService.class);
        long activityId = System.nanoTime();
        LuckDrawItemEntity item = new LuckDrawItemEntity();
        item.setActivityId(activityId);
        draws.add(item);
        assertEquals(1, draws.getLuckyDrawItemListByActivity(activityId).size());
        LuckDrawItemEntity added = new LuckDrawItemEntity();
        added.setActivityId(activityId);
        draws.add(added);
        // The list still holds one item after the second add, because the earlier call's result
        // was cached and the add did not refresh it.
        assertEquals(1, draws.getLuckyDrawItemListByActivity(activityId).size());
        draws.delFromCache(added);
        // After delFromCache of the added item the list is read again and holds both items.
        assertEquals(2, draws.getLuckyDrawItemListByActivity(activityId).size());

        UserLuckyDrawLogEntity first = new UserLuckyDrawLogEntity();
        first.setActivityId(activityId);
        first.setWeixinUserId(7L);
        draws.addLuckDrawLog(first);
        UserLuckyDrawLogEntity last = new UserLuckyDrawLogEntity();
        last.setActivityId(activityId);
        last.setWeixinUserId(7L);
        draws.addLuckDrawLog(last);
        // With two logs for the same user, the last-log lookup must return the one added second.
        assertEquals(last.getId(), draws.getLastLuckyDrawLog(activityId, 7L).getId());
        assertEquals(first.getId(), draws.getLuckDrawLog(first.getId()).getId());
        assertNull(draws.getLastLuckyDrawLog(activityId, 8L));
    }
}
