/*
 * Serves shop records through the cached base entity data service: getDao and getSubKeys supply
 * the DAO and a per-code index key, so shops are cached by id and can also be found by code.
 * Lookups by WeChat account plus scene id, and by owning corporation, go straight to the DAO. The
 * nearby search loads shops by id and keeps those with coordinates. getNearShops2 then turns the
 * scaled integer coordinates into degrees, keeps points inside a geohash circle, stamps each with
 * its distance and sorts nearest first.
 */
package com.lanrotro.walnut.basicservice.module.org.shop.service.impl;

import ch.hsr.geohash.WGS84Point;
import ch.hsr.geohash.queries.GeoHashCircleQuery;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.common.constants.OrgTypeEnum;
import com.lanrotro.walnut.basicservice.common.utils.GeoUtils;
import com.lanrotro.walnut.basicservice.module.org.shop.dao.IShopDao;
import com.lanrotro.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.lanrotro.walnut.basicservice.module.org.shop.service.IShopService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShopServiceImpl extends BaseEntityDataService<ShopInfoEntity> implements IShopService {
	protected static final Logger logger = LoggerFactory.getLogger(ShopServiceImpl.class);
	@Inject
	private IShopDao _shopDao;

	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> _cacheService;
	private static final String CACHE_KEY = "v1.5.7_org_shop_cache_%s";
	private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
	private static final String _cacheServiceName = "core_cache_group_entity_0";

	@Inject
	public ShopServiceImpl() {
		super(CACHE_KEY, CACHE_TIME, ShopInfoEntity.class);
	}

	@Override
	protected IDao<ShopInfoEntity> getDao() {
		return _shopDao;
	}

	/**
	 * getShopByCode builds its key from this same format, so a lookup by code reaches the index
	 * entry that getSubKeys declares.
	 */
	private static final String CACHE_SUB_KEY = "v1.5.7_org_shop_code_sub_cache_%s";

	@Override
	protected String[] getSubKeys(ShopInfoEntity entity) {
		// Shops with an empty or null code get no sub-key, so they can only be reached by id.
		if (StringUtils.isNotEmpty(entity.getCode())) {
			String key = CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getCode());
			return new String[] { key };
		}
		return new String[] {};
	}

	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
	}

	@Override
	public void delFromCache(ShopInfoEntity entity) {
		super.delFromCache(entity);
	}

	@Override
	public ShopInfoEntity getShop(Long shopId) {
		ShopInfoEntity entity = get(shopId);
		if (entity != null) {
			validateShop(entity);
		}
		return entity;
	}
	
	private void validateShop(ShopInfoEntity entity) {
		// no checks at present
	}

	@Override
	public ShopInfoEntity getShopByCode(String shopCode) {

		String subkey = CacheUtils.genCacheKey(CACHE_SUB_KEY, shopCode);
		ShopInfoEntity param = new ShopInfoEntity();
		param.setCode(shopCode);

		ShopInfoEntity entity = super.getByIndex(param, subkey);
		if(entity!=null) {
			validateShop(entity);
		}
		return entity;
	}

	@Override
	public List<ShopInfoEntity> getNearShops(List<Long> shopList, long centerlat, long centerlng, double radius) {
		List<ShopInfoEntity> shopEntityList = Lists.newArrayList();
		for (Long shopId : shopList) {
			try {
				// An exception while loading or reading one shop is logged and that id is skipped,
				// so one bad id does not abort the whole search.
				ShopInfoEntity shop = this.get(shopId);
				if (shop.getLat() != null && shop.getLng() != null) {
					shopEntityList.add(shop);
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		return this.getNearShops2(shopEntityList,centerlat,centerlng,radius);
	}
	
	@Override
	public List<ShopInfoEntity> getNearShops2(List<ShopInfoEntity> shopList, long centerlat, long centerlng, double radius) {
		// Stored coordinates are integers scaled by GeoUtils.SCALE. Dividing gives degrees, done
		// here in float arithmetic before widening to double.
		WGS84Point center = new WGS84Point(centerlat * 1.0F / GeoUtils.SCALE, centerlng * 1.0F / GeoUtils.SCALE);
		GeoHashCircleQuery query = new GeoHashCircleQuery(center, radius);
		List<ShopInfoEntity> shopEntityList = Lists.newArrayList();
		for (ShopInfoEntity shop : shopList) {
			try {
				if (shop.getLat() != null && shop.getLng() != null) {

					WGS84Point point = new WGS84Point(shop.getLat() * 1.0F / GeoUtils.SCALE,
							shop.getLng() * 1.0F / GeoUtils.SCALE);
					if (query.contains(point)) {
						double distance = GeoUtils.GetDistance(centerlat * 1.0 / GeoUtils.SCALE,
								centerlng * 1.0F / GeoUtils.SCALE, shop.getLat() * 1.0F / GeoUtils.SCALE,
								shop.getLng() * 1.0F / GeoUtils.SCALE);
						// The distance is written onto the shop object that was passed in, so the
						// caller's entities are changed rather than copied.
						shop.setDistance(distance);
						shopEntityList.add(shop);
					}
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		Collections.sort(shopEntityList, new DistanceSortByDistance());
		return shopEntityList;
	}

	/**
	 * Orders shops by distance rounded to whole units. For example, 12.4 and 15.6 round to 12 and
	 * 16, giving -4, so the first shop sorts earlier. A shop whose distance is null compares equal
	 * to anything.
	 */
	class DistanceSortByDistance<T> implements Comparator<T> {

		/**
		 * 比较函数 o1 - o2 距离小的在前面 o2-o1 距离大的在前面
		 */
		@Override
		public int compare(T o1, T o2) {
			ShopInfoEntity s1 = (ShopInfoEntity) o1;
			ShopInfoEntity s2 = (ShopInfoEntity) o2;

			if (s1.getDistance() == null || s2.getDistance() == null) {
				return 0;
			}
			long weight = (Math.round(s1.getDistance()) - Math.round(s2.getDistance()));
			return (int) weight;
		}
	}

	@Override
	public ShopInfoEntity getShopByWeixinSceneId(String weixinId, String scenicId) {
		ShopInfoEntity param = new ShopInfoEntity();
		param.setEshopWeixinId(weixinId);
		param.setWechtScencId(scenicId);
		List<ShopInfoEntity> shopList = _shopDao.find(param, 0, 5);
		if (shopList == null || shopList.size() < 1) {
			return null;
		}

		// Duplicates are logged first. Then checkArgument throws IllegalArgumentException, so more
		// than one match is an error rather than an arbitrary pick.
		if (shopList.size() > 1) {
			logger.error("getShopByWeixinSceneId {} - {} have move", weixinId, scenicId);
		}

		Preconditions.checkArgument(shopList.size() < 2);
		return shopList.get(0);
	}

	@Override
	public List<ShopInfoEntity> getCorpShops(Long corpId) {
		ShopInfoEntity param = new ShopInfoEntity();
		param.setOrgId(corpId);
		// Only shops with nstatus 0 that belong to this organisation as a corp-type org are
		// returned.
		param.setNstatus(0);
		param.setOrgType(OrgTypeEnum.corp.getIndex());
		return _shopDao.find(param, null, null);
	}

}
