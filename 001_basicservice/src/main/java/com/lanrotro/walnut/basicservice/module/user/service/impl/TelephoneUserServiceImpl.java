/*
 * Provides cached data access for telephone user records: BaseEntityDataService gets the id-keyed
 * pattern with a one-day TTL, and each entity also gets a secondary key derived from its telephone
 * number. findUserByTelephone rebuilds that same secondary key so lookups by number line up with
 * what getSubKeys produces, while findUsers goes straight to the DAO for filtered, optionally
 * paged lists without the cache.
 */
package com.lanrotro.walnut.basicservice.module.user.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.user.dao.ITelephoneUserDao;
import com.lanrotro.walnut.basicservice.module.user.entity.TelephoneUserInfoEntity;
import com.lanrotro.walnut.basicservice.module.user.service.ITelephoneUserService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelephoneUserServiceImpl extends BaseEntityDataService<TelephoneUserInfoEntity> implements ITelephoneUserService {
	protected static final Logger logger = LoggerFactory.getLogger(TelephoneUserServiceImpl.class);
	
	@Inject
	private ITelephoneUserDao _telephoneUserdao;
	private static final String VERSION="v1.3.4_";
	private static final int _CACHE_TIME = TimeUtils.DAY_SECONDS;
	private static final String _CACHE_KEY = VERSION+"telephone_user_cache_id_%s";
	/**
	 * The telephone number fills the single placeholder in the middle of the key; getSubKeys and
	 * findUserByTelephone must both format it with this pattern.
	 */
	private static final String CACHE_SUB_KEY = VERSION+"telephone_%s_shop_user_chache";
	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> _cacheService;
	
	private final String _cacheServiceName = "core_cache_group_entity_0";
	
	@Inject
	public TelephoneUserServiceImpl(){
		super(_CACHE_KEY, _CACHE_TIME, TelephoneUserInfoEntity.class);
	};
	
	@Override
	protected IDao<TelephoneUserInfoEntity> getDao() {
		return _telephoneUserdao;
	}

	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
	}

	@Override
	public List<TelephoneUserInfoEntity> findUsers(TelephoneUserInfoEntity param, Integer pageNum, Integer limit){
		// Paging applies only when both values are present; pageNum is zero-based, so pageNum 2
		// with limit 10 passes offset 20 and limit 10, while a null in either passes null for
		// both.
		boolean paged = pageNum != null && limit != null;
		return _telephoneUserdao.find(param, paged ? pageNum * limit : null, paged ? limit : null);
	}

	@Override
	protected String[] getSubKeys(TelephoneUserInfoEntity entity) {
		String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getTelephone());
		return new String[]{key};
	}
	
	@Override
	public void delFromCache(TelephoneUserInfoEntity entity){
		super.delFromCache(entity);
	}
	
	@Override
	public TelephoneUserInfoEntity findUserByTelephone(String telephone) {
		String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY, telephone);
		// A probe entity carrying just the telephone is passed to getByIndex together with the sub
		// key.
		TelephoneUserInfoEntity param = new TelephoneUserInfoEntity();
		param.setTelephone(telephone);
		return getByIndex(param, subkey);
	}

	@Override
	public void addUser(TelephoneUserInfoEntity user) {
		add(user);
	}
}
