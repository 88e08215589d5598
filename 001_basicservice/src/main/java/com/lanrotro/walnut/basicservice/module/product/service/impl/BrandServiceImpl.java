/*
 * Serves brand records through the cached entity base class, supplying its DAO, Redis client and
 * key pattern. Single-brand reads and adds go through the base class, while listing queries the
 * DAO directly.
 */
package com.lanrotro.walnut.basicservice.module.product.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.product.dao.IProductBrandDao;
import com.lanrotro.walnut.basicservice.module.product.entity.BrandEntity;
import com.lanrotro.walnut.basicservice.module.product.service.IBrandService;

import java.util.List;

public class BrandServiceImpl 
extends BaseEntityDataService<BrandEntity>
implements IBrandService{

	@Inject
	private IProductBrandDao _brandDao;
	@Inject 
	@ServiceRedis
	protected INameResourceService<IRedis> cacheService;
	
	private static final String VERSION="v1.2.4_";
	/**
	 * The version prefix is part of every brand key, so changing it leaves all entries cached
	 * under the old prefix unread.
	 */
	private static final String CACHE_KEY = VERSION+"silas_product_brand_cache_%s";
	private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
	
	private final String cacheServiceName="core_cache_group_entity_0";
	
	@Inject
	public BrandServiceImpl(){
		super(CACHE_KEY,CACHE_TIME,BrandEntity.class);
	}
	
	@Override
	protected String[] getSubKeys(BrandEntity entity) {
		// Returns no secondary keys, so brands get no lookup keys beyond what the base class
		// builds from CACHE_KEY.
		return new String[]{};
	}
	
	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(cacheService,cacheServiceName);
	}

	@Override
	protected IDao<BrandEntity> getDao() {
		return _brandDao;
	}

	@Override
	public void addBrand(BrandEntity param) {
		super.add(param);
	}

	
	@Override
	public List<BrandEntity> getBrands(BrandEntity param) {
		// Bypasses the cache: each call goes to the DAO with param as the filter and a null offset
		// and limit.
		return _brandDao.find(param, null, null);
	}

	@Override
	public BrandEntity getBrand(Long brandid) {
		return super.get(brandid);
	}

}
