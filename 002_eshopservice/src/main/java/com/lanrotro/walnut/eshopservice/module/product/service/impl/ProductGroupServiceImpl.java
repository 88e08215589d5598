/*
 * Serves product groups through Redis in front of the DAO. Single groups go through the base
 * entity service, which is configured with CACHE_KEY and CACHE_TIME. An org's groups are held in
 * one Redis set per org id, org type and status, and that set is filled from the DAO on a miss.
 * delFromCache drops the entity entry and the org sets for the group's status and for a null
 * status, so it should run after a group changes for those sets to be rebuilt.
 */
package com.lanrotro.walnut.eshopservice.module.product.service.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.eshopservice.module.product.dao.IProductGroupDao;
import com.lanrotro.walnut.eshopservice.module.product.entity.ProductGroupEntity;
import com.lanrotro.walnut.eshopservice.module.product.service.IProductGroupService;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ProductGroupServiceImpl extends BaseEntityDataService<ProductGroupEntity> implements IProductGroupService {
	@Inject
	private IProductGroupDao _shopProductGroupDao;
	
	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> cacheService;

	/**
	 * Prefixed to every key below, so a new value makes entries written under the old prefix
	 * unreachable.
	 */
	private static final String VERSION = "v1.1.2";
	private static final String CACHE_KEY = VERSION + "shopproduct_group_cache_%s";
	/**
	 * The three placeholders are org id, org type and nstate; a null value becomes the text "null".
	 */
	private static final String CACHE_SHOP_GROUP_KEY = VERSION + "shopproduct_group_org_%s_%s_%s_cache";

	private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
	private static final int CACHE_GROUP_TIME = TimeUtils.SECONDS_HOUR * 6;
	
	private final String cacheServiceName = "core_cache_group_entity_0";
	/**
	 * Guava cache of up to 1000 lists, each expiring six hours after write; its loader yields an
	 * empty list for any key.
	 */
	LoadingCache<String, List<ProductGroupEntity>> _groupCache = null;

	@Inject
	public ProductGroupServiceImpl() {
		super(CACHE_KEY, CACHE_TIME, ProductGroupEntity.class);
		_groupCache = CacheBuilder.newBuilder()
				.maximumSize(1000)
				.expireAfterWrite(6, TimeUnit.HOURS)
				.build(new GroupCacheLoader(this));
	}

	@Override
	protected String[] getSubKeys(ProductGroupEntity entity) {
		// No sub keys are handed to the base class for any group.
		return new String[0];
	}

	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
	}

	protected IDao<ProductGroupEntity> getDao() {
		return _shopProductGroupDao;
	}

	@Override
	public List<ProductGroupEntity> findOrgGroup(Long orgId, Integer orgType, Integer nstate) {
		List<ProductGroupEntity> result = Lists.newArrayList();
		IRedis redis = getCacheClient();
		String key = CacheUtils.genCacheKey(CACHE_SHOP_GROUP_KEY, orgId+"", orgType+"", nstate+"");
		Set<ProductGroupEntity> set = redis.smembersObject(key);
		// An empty or missing set counts as a miss, so an org with no matching groups reaches the
		// DAO on every call.
		if(set != null && !set.isEmpty()) {
			result = Lists.newArrayList(set);
		}
		
		if(result.isEmpty() ) {
			ProductGroupEntity param = new ProductGroupEntity();
			param.setOrgId(orgId);
			param.setOrgType(orgType);
			param.setNstatus(nstate);
			List<ProductGroupEntity> groupsList = _shopProductGroupDao.find(param, null, null);
			if(groupsList != null && groupsList.size() > 0) {
				for(ProductGroupEntity entity : groupsList) {
					result.add(entity);
					// Each row is added to the Redis set as it is collected, so the set mirrors
					// the returned list.
					redis.saddObject(key, entity);
				}
			}
			// Expiry is set once after filling, so the set lives CACHE_GROUP_TIME from this load.
			redis.expire(key, CACHE_GROUP_TIME);
		}
		return result;
	}

	@Override
	public ProductGroupEntity getGroup(Long groupId) {
		return get(groupId);
	}
	
	@Override
	public void delFromCache(ProductGroupEntity entity){
		super.delFromCache(entity);
		IRedis redis = getCacheClient();
		Long orgId = entity.getOrgId();
		Integer orgType = entity.getOrgType();
		// Groups without a positive org id never have an org set cleared.
		if(orgId == null || orgId <= 0) {
			return;
		}
		// This must build the keys exactly as findOrgGroup does, for the group's nstate and for a
		// null one, or the sets are never cleared.
		String key = CacheUtils.genCacheKey(CACHE_SHOP_GROUP_KEY, orgId+"", orgType+"", entity.getNstatus()+"");
		// For org 7, type 2 and status 1, this removes the 7/2/1 set, and the next line removes
		// the 7/2/null one.
		redis.del(key);
		redis.del(CacheUtils.genCacheKey(CACHE_SHOP_GROUP_KEY, orgId+"", orgType+"", "null"));
	}

	private static class GroupCacheLoader extends CacheLoader<String, List<ProductGroupEntity>>{
		ProductGroupServiceImpl _service;

		public GroupCacheLoader(ProductGroupServiceImpl service){
			_service = service;
		}
		@Override
		public List<ProductGroupEntity> load(String key) throws Exception {
			return Lists.newArrayList();
		}
	}
}
