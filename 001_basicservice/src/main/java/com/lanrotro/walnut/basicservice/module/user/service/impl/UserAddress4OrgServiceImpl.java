/*
 * Provides cached data access for records linking a user address to an organization, keyed by id
 * with a one-day TTL and by a secondary key built from the user address id. getUserAddress4Org
 * reads through that secondary key, and addUserAddress4Org builds a new link and stores it through
 * the base add.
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
import com.lanrotro.walnut.basicservice.module.user.dao.IUserAddress4OrgDao;
import com.lanrotro.walnut.basicservice.module.user.entity.UserAddress4OrgEntity;
import com.lanrotro.walnut.basicservice.module.user.service.IUserAddress4OrgService;

public class UserAddress4OrgServiceImpl  extends BaseEntityDataService<UserAddress4OrgEntity> implements IUserAddress4OrgService {

	@Inject
	private IUserAddress4OrgDao _userAddress4OrgDao;
	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> _cacheService;
	private static final String VERSION="v1.0.1_";
	private static final String CACHE_KEY = VERSION+"userAddress_org_cache_%s";
	/**
	 * Holds only the address id, so each address id maps to one sub key; getSubKeys and
	 * getUserAddress4Org both format with this pattern.
	 */
	private static final String CACHE_KEY_SUB = VERSION + "userAddress_org_address_sub_cache_%s";
	private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
	
	private final String _cacheServiceName = "core_cache_group_entity_0";
	
	@Inject
	public UserAddress4OrgServiceImpl(){
		super(CACHE_KEY, CACHE_TIME, UserAddress4OrgEntity.class);
	}

	@Override
	protected IDao<UserAddress4OrgEntity> getDao() {
		return _userAddress4OrgDao;
	}

	@Override
	protected String[] getSubKeys(UserAddress4OrgEntity entity) {
		String wkey = CacheUtils.genCacheKey(CACHE_KEY_SUB, entity.getUserAddressId()+"");
		return new String[]{wkey};
	}

	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
	}
	
	@Override
	public UserAddress4OrgEntity getUserAddress4Org(Long addressId){
		UserAddress4OrgEntity entity = new UserAddress4OrgEntity();
		entity.setUserAddressId(addressId);
		// Built from the entity just populated, this key matches what getSubKeys produces for a
		// stored record with the same address id.
		String subkey = CacheUtils.genCacheKey(CACHE_KEY_SUB, entity.getUserAddressId()+"");
		return getByIndex(entity, subkey);
	}
	
	@Override
	public UserAddress4OrgEntity addUserAddress4Org(long addressId, int orgType, long orgId){
		// The address id, orgId and orgType are the only fields set; the record returned by add is
		// handed back to the caller.
		UserAddress4OrgEntity entity = new UserAddress4OrgEntity();
		entity.setUserAddressId(addressId);
		entity.setOrgId(orgId);
		entity.setOrgType(orgType);
		return add(entity);
	}

	
}
