/*
 * Manages Weixin user records and login tokens. Records go through BaseEntityDataService with a
 * one-hour TTL under an id key and a secondary key built from weixinId and openid, which getUser
 * reproduces for lookups. generateToken builds a token and stores a token-to-userId entry in Redis
 * for one day; getUserByToken reads that entry back and loads the user by id, so a token resolves
 * only while its Redis entry lives.
 */
package com.lanrotro.walnut.basicservice.module.user.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.Base64Util;
import com.my.mycommon.utils.TimeUtils;
import com.my.mycommon.utils.TokenUtils;
import com.lanrotro.walnut.basicservice.module.user.dao.IWeixinUserDao;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.lanrotro.walnut.basicservice.module.user.service.IWeixinUserService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeixinUserServiceImpl extends BaseEntityDataService<WeixinUserInfoEntity>
implements IWeixinUserService {
	protected static final Logger logger = LoggerFactory.getLogger(WeixinUserServiceImpl.class);
	
	@Inject
	private IWeixinUserDao _dao;
	private static final String VERSION = "v1.4.6_";
	public static final int _CACHE_TIME = TimeUtils.SECONDS_HOUR;
	private static final String _CACHE_KEY = VERSION + "weixinuser_cache_id_%s";
	private static final String CACHE_TOKEN_KEY = VERSION + "weixin_user_cache_token_%s";
	/**
	 * weixinId fills the first placeholder and openid the second; getSubKeys and getUser must
	 * format in this same order.
	 */
	public static final String CACHE_SUB_KEY = VERSION + "weixinuser_cache_weixin_openid_%s_%s";
	/**
	 * One day, so tokens outlive the one-hour cached user entries.
	 */
	private int cache_time_token = TimeUtils.DAY_SECONDS;
	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> _cacheService;
	
	private final String _cacheServiceName = "core_cache_group_entity_0";
	
	@Inject
	public WeixinUserServiceImpl(){
		super(_CACHE_KEY, _CACHE_TIME, WeixinUserInfoEntity.class);
	};
	
	@Override
	protected IDao<WeixinUserInfoEntity> getDao() {
		return _dao;
	}
	@Override
	protected String[] getSubKeys(WeixinUserInfoEntity weixinUserEntity) {
		String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, weixinUserEntity.getWeixinId(), weixinUserEntity.getOpenid());
		return new String[]{key};
	}

	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
	}

	@Override
	public WeixinUserInfoEntity getUser(String weixinId, String openid) {
		// StringUtils.isEmpty is true for null or empty text, so a missing part returns null
		// before any key is built or the cache is read.
		if (StringUtils.isEmpty(weixinId) || StringUtils.isEmpty(openid)) {
			return null;
		}
		WeixinUserInfoEntity entity = new WeixinUserInfoEntity();
		entity.setWeixinId(weixinId);
		entity.setOpenid(openid);
		String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getWeixinId(), entity.getOpenid());
		return getByIndex(entity, key);
	}

	@Override
	public void updateUserByToken(WeixinUserInfoEntity user, String token) {
		update(user);
	}

	@Override
	public List<WeixinUserInfoEntity> findUsers(WeixinUserInfoEntity param, Integer pageNum, Integer limit){
		boolean paged = pageNum != null && limit != null;
		return _dao.find(param, paged ? pageNum * limit : null, paged ? limit : null);
	}

	@Override
	public String generateToken(Long userId) {
		IRedis redis = getCacheClient();
		String key = System.currentTimeMillis() + "";
		byte[] tokenBytes = TokenUtils.getToken(userId + "", key);
		String token = Base64Util.encode(tokenBytes);
		// Swaps '=' for '_' and '+' for '-' in the Base64 text; '/' is left as it is.
		token = token.replace("=", "_").replace("+", "-");
		// user ids below the setting weixin.testUserIdBelow (none when unset) are test accounts and get a fixed token
		if (Long.getLong("weixin.testUserIdBelow", 0L) > userId) {
			// For userId 5 this yields 50123456789abcdefg5.
			token = userId + "0123456789abcdefg" + userId;
			logger.info("for test user");
		}
		String tokenKey = CacheUtils.genCacheKey(CACHE_TOKEN_KEY, token);
		// The token key maps to the user id as text and expires after cache_time_token seconds;
		// getUserByToken reads it back.
		redis.set(tokenKey, userId + "", cache_time_token);
		return token;
	}

	@Override
	public WeixinUserInfoEntity getUserByToken(String tokenCode) {
		try {
			IRedis redis = getCacheClient();
			String tokenKey = CacheUtils.genCacheKey(CACHE_TOKEN_KEY, tokenCode);
			String userId = redis.get(tokenKey);
			// A missing or expired token yields null rather than an exception.
			if (userId == null) {
				return null;
			}
			return get(Long.parseLong(userId));
		} catch (Exception e) {
			logger.error("",e);
			return null;
		}
	}
}
