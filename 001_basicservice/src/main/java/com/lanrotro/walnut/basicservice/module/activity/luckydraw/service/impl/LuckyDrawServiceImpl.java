/*
 * Serves lucky-draw prize items and user draw logs. Item lists per activity are cached in a Redis
 * set that is read first and refilled from the item DAO on a miss, while log records go straight
 * to the log DAO with no caching. delFromCache extends the base single-item eviction to also drop
 * the activity's item-list set, so the next list read reloads from the database.
 */
package com.lanrotro.walnut.basicservice.module.activity.luckydraw.service.impl;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.dao.ILuckDrawItemDao;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.dao.IUserLuckyDrawLogDao;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity.LuckDrawItemEntity;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity.UserLuckyDrawLogEntity;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.service.ILuckyDrawService;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LuckyDrawServiceImpl extends BaseEntityDataService<LuckDrawItemEntity> implements ILuckyDrawService{
	protected static final Logger logger = LoggerFactory.getLogger(LuckyDrawServiceImpl.class);
	/**
	 * Prefix shared by both key templates; changing it makes every earlier cache entry unreachable
	 * under the new keys.
	 */
	private final static String VERSION = "v1.0_";
	private final static String CACHE_KEY = VERSION + "activity_luckydraw_cache_%s";
	private final static int CACHE_TIME = TimeUtils.DAY_SECONDS;
	/**
	 * One-hour TTL for the per-activity item sets, separate from the day-long TTL the base class
	 * gets for single items.
	 */
	private final static int CACHE_LUCKYDRAW_ITEMS_TIME = TimeUtils.SECONDS_HOUR;
	private final static String CACHE_LUCKYDRAW_ITEMS_KEY = VERSION + "activity_luckydraw_items_cache_%s";
	private final static String _cacheServiceName = "core_cache_group_entity_0";
	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> _cacheService;
	@Inject
	ILuckDrawItemDao _dao;
	
	@Inject
	IUserLuckyDrawLogDao _userluckyDrawLogDao;

	public LuckyDrawServiceImpl(){
		super(CACHE_KEY, CACHE_TIME, LuckDrawItemEntity.class);
	}
	
	@Override
	protected IDao<LuckDrawItemEntity> getDao() {
		return _dao;
	}

	@Override
	protected String[] getSubKeys(LuckDrawItemEntity entity) {
		return new String[]{};
	}
	
	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
	}

	@Override
	public List<LuckDrawItemEntity> getLuckyDrawItemListByActivity(long activity) {
		String key = CacheUtils.genCacheKey(CACHE_LUCKYDRAW_ITEMS_KEY, activity+"");
		IRedis cacheClient = this.getCacheClient();
		// The TTL is refreshed before each read, so a set that keeps being read stays cached; on a
		// missing key this has no effect.
		cacheClient.expire(key, CACHE_LUCKYDRAW_ITEMS_TIME);
		Set<LuckDrawItemEntity> sets = cacheClient.smembersObject(key);
		List<LuckDrawItemEntity> lists = Lists.newArrayList(sets);
		// An empty set counts as a miss, so an activity with no items queries the DAO on every
		// call.
		if (lists == null || lists.isEmpty()) {
			LuckDrawItemEntity param = new LuckDrawItemEntity();
			param.setActivityId(activity);
			lists = _dao.find(param, 0, 20);
			if (lists != null) {
				// Items are added one by one to a Redis set, so later reads come back unordered
				// and equal items collapse to one entry.
				lists.forEach(item->{
					cacheClient.saddObject(key, item);
				});
				cacheClient.expire(key, CACHE_LUCKYDRAW_ITEMS_TIME);
			}
			logger.info("get luckydraw list from dao");
		}
		return lists;
	}

	@Override
	public UserLuckyDrawLogEntity getLastLuckyDrawLog(long activityId, long weixinUserId) throws Exception{
		UserLuckyDrawLogEntity param = new UserLuckyDrawLogEntity();
		param.setActivityId(activityId);
		param.setWeixinUserId(weixinUserId);
		// Rows come ordered by id descending, so index 0 is the newest log; null is returned when
		// nothing matches.
		List<UserLuckyDrawLogEntity> logList = _userluckyDrawLogDao.find2(param, "id desc ", 0, 3);
		if(logList != null && logList.size() >=1)
			return logList.get(0);
		return null;
	}

	@Override
	public UserLuckyDrawLogEntity getLuckDrawLog(long logId) {
		return _userluckyDrawLogDao.get(logId, UserLuckyDrawLogEntity.class);
	}

	@Override
	public UserLuckyDrawLogEntity addLuckDrawLog(UserLuckyDrawLogEntity logEntity)
			throws Exception {
		return _userluckyDrawLogDao.save(logEntity);
	}
	
	@Override
	public void delFromCache(LuckDrawItemEntity entity) {
		// Base eviction runs first; any exception from removing the item-list set is discarded, so
		// callers never see it.
		super.delFromCache(entity);
		try {
			String key = CacheUtils.genCacheKey(CACHE_LUCKYDRAW_ITEMS_KEY, entity.getActivityId()+"");
			IRedis cacheClient = this.getCacheClient();
			cacheClient.del(key);
		} catch (Exception e) {
		}
	}

}
