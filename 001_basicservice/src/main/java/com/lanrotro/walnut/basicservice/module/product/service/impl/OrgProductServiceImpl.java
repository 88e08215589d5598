/*
 * Serves an organisation's products with two Redis layers. The base class caches single entities
 * under CACHE_KEY plus a name sub key. This class keeps a per-organisation set of all products
 * under ORG_PRODUCT_CACHE_KEY. getOrgProductFromCache fills that set lazily, and cleanProductCache
 * drops it after adds, updates and cache deletes so the next read reloads it. Paged listing and
 * name search go straight to the DAO.
 */
package com.lanrotro.walnut.basicservice.module.product.service.impl;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.product.dao.IOrgProductDao;
import com.lanrotro.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.lanrotro.walnut.basicservice.module.product.service.IOrgProductService;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrgProductServiceImpl 
extends BaseEntityDataService<OrgProductEntity>
implements IOrgProductService{
	protected static final Logger logger = LoggerFactory.getLogger(OrgProductServiceImpl.class);
	@Inject
	private IOrgProductDao _orgProductDao;
	@Inject 
	@ServiceRedis
	protected INameResourceService<IRedis> cacheService;
	
	private static final String VERSION="v1.5.5_";
	private static final String CACHE_KEY 	= VERSION+"org_product_cache_%s";
	/**
	 * Must stay in step with the subkey built in getOrgProduct(orgId, orgType, name); both fill it
	 * with org id, org type and product name.
	 */
	private static final String PRODUCT_NAME_KEY = VERSION+"org_%s_%s_product_name_%s";
	private static final String ORG_PRODUCT_CACHE_KEY = VERSION+"org_product_%s_%s_cache";
	private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
	private static final int CACHE_ORG_PRODUCT_TIME = TimeUtils.SECONDS_HOUR*6;
	
	private final String cacheServiceName="core_cache_group_entity_0";
	
	@Inject
	public OrgProductServiceImpl(){
		super(CACHE_KEY,CACHE_TIME,OrgProductEntity.class);
	}
	
	@Override
	protected String[] getSubKeys(OrgProductEntity entity) {
		return new String[]{
				CacheUtils.genCacheKey(PRODUCT_NAME_KEY, entity.getOrgId()+"",entity.getOrgType()+"",entity.getName()),
		};
	}
	
	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(cacheService,cacheServiceName);
	}

	@Override
	protected IDao<OrgProductEntity> getDao() {
		return _orgProductDao;
	}

	@Override
	public List<OrgProductEntity> getOrgProduct(Long orgId,Integer orgType,Integer pageNum,Integer pageSize) {
		OrgProductEntity param = new OrgProductEntity();
		param.setOrgId(orgId);
		param.setOrgType(orgType);
		Integer from = null;
		Integer limit = pageSize;
		if(pageNum!=null && pageSize!=null){
			// pageNum is zero-based: pageNum 2 with pageSize 10 gives from 20 and limit 10. With
			// pageNum null the offset stays null while pageSize still caps the rows.
			from = pageNum*pageSize;
		}
		return _orgProductDao.find(param,from,limit);
	}

	@Override
	public List<OrgProductEntity> getOrgProductFromCache(Long orgId, Integer orgType) {
		List<OrgProductEntity> productList = Lists.newArrayList();
		
		IRedis redis = this.getCacheClient();
		// Ids become strings through +"", so a null orgId or orgType appears as "null" in the key.
		String key = CacheUtils.genCacheKey(ORG_PRODUCT_CACHE_KEY, orgId+"",orgType+"");
		Set<OrgProductEntity> productSets = redis.smembersObject(key);

		if(productSets!=null && !productSets.isEmpty()){
			productList = Lists.newArrayList(productSets);
		}
		//缓存里面不存在
		if(productList.isEmpty()){
			OrgProductEntity param = new OrgProductEntity();
			param.setOrgId(orgId);
			param.setOrgType(orgType);
			// On a miss every product of the organisation is loaded and added to the set one at a
			// time. When there are none nothing is stored, so later calls keep reaching the DAO.
			List<OrgProductEntity> alllist = _orgProductDao.find(param, null, null);
			if(alllist!=null && alllist.size()>0){
				for(OrgProductEntity entity : alllist){
					productList.add(entity);
					redis.saddObject(key, entity);
				}
			}
			redis.expire(key, CACHE_ORG_PRODUCT_TIME);
		}
		return productList;
	}
	
	//清理org product缓存
	private void cleanProductCache(OrgProductEntity entity){
		try {
			Long orgId = entity.getOrgId();
			// Without an org id the set key cannot be built, so nothing is removed.
			if(orgId == null) return ;
			IRedis redis = this.getCacheClient();
			String key = CacheUtils.genCacheKey(ORG_PRODUCT_CACHE_KEY, orgId+"",entity.getOrgType()+"");
			redis.del(key);
		} catch (Exception e) {
			// Cache failures are logged and swallowed so adds, updates and deletes still succeed;
			// a stale set then lasts until it expires.
			logger.error(e.getMessage(),e);
		}
	}
	
	@Override
	public OrgProductEntity getOrgProduct(Long productId) {
		return super.get(productId);
	}

	@Override
	public OrgProductEntity getOrgProduct(Long orgId, Integer orgType,String name) {
		OrgProductEntity entity = new OrgProductEntity();
		entity.setOrgId(orgId);
		entity.setOrgType(orgType);
		entity.setName(name);
		String subkey = CacheUtils.genCacheKey(PRODUCT_NAME_KEY,
				orgId+"",orgType+"",name);
		return super.getByIndex(entity, subkey);
	}

	@Override
	public OrgProductEntity addOrgProduct(OrgProductEntity entity) {
		OrgProductEntity newEntity = super.add(entity);
		// Cleans using the entity returned by the base add, after the write, so the next set
		// reload includes the new product.
		this.cleanProductCache(newEntity);
		return newEntity;
	}
	
	@Override
	public void delFromCache(OrgProductEntity entity){
		super.delFromCache(entity);
		this.cleanProductCache(entity);//同时清除机构的商品缓存
	}
	
	@Override
	public boolean update(OrgProductEntity entity){
		boolean flag = super.update(entity);
		Long orgId = entity.getOrgId();
		// Returns the base result unchanged; with an org id the set is cleared whether or not the
		// update reported success.
		if(orgId == null) return flag;
		//更新商品时也要清除 商品缓存
		this.cleanProductCache(entity);
		return flag;
	}
	
	@Override
	public List<OrgProductEntity> searchProductByName(Long orgId, Integer orgType, String name) {
		return _orgProductDao.searchProductByName(orgId,orgType,name);
	}
}
