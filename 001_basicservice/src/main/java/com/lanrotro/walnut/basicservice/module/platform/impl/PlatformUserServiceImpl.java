/*
 * Caches platform users by id through the base entity data service and indexes each one under its
 * promotion code. getUserByPromotionCode resolves through getByIndex using the same sub-key that
 * getSubKeys produces.
 */
package com.lanrotro.walnut.basicservice.module.platform.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.platform.IPlatformUserService;
import com.lanrotro.walnut.basicservice.module.platform.dao.IPlatformUserDao;
import com.lanrotro.walnut.basicservice.module.platform.entity.PlatformUserEntity;

public class PlatformUserServiceImpl extends BaseEntityDataService<PlatformUserEntity>
		implements IPlatformUserService {
	/**
	 * Changing this prefix changes every cache key below at once, so entries written under the
	 * older keys are no longer read.
	 */
	final static String VERSION = "v1.3.2_";
	final static String CACHE_KEY = VERSION + "platformUserserviceimpl_cache_%s";

	final static String CACHE_SUB_KEY_PROMOTION = VERSION + "platformuser_promotion_sub_cache_%s";

	final static String CACHE_SUB_KEY_NAME = VERSION + "platformuser_name_sub_cache_%s";
	private static final int CACHE_TIME = TimeUtils.SECONDS_HOUR;

	private static final String _cacheServiceName = "core_cache_group_entity_0";

	@Inject
	IPlatformUserDao _dao;

	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> _cacheService;

	@Inject
	public PlatformUserServiceImpl() {
		super(CACHE_KEY, CACHE_TIME, PlatformUserEntity.class);
	}

	@Override
	protected IDao<PlatformUserEntity> getDao() {
		return _dao;
	}

	@Override
	protected String[] getSubKeys(PlatformUserEntity entity) {
		// One sub-key is returned even when the promotion code is empty or null, unlike the shop
		// service, which skips empty codes.
		String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY_PROMOTION, entity.getPromotionCode());
		return new String[] { subkey };
	}

	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
	}

	@Override
	public PlatformUserEntity getUserByPromotionCode(String code) {
		PlatformUserEntity param = new PlatformUserEntity();
		param.setPromotionCode(code);
		// The key is built from the same format as in getSubKeys, so this lookup meets the index
		// entry of each cached user.
		String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY_PROMOTION, param.getPromotionCode());

		return super.getByIndex(param, subkey);

	}

}
