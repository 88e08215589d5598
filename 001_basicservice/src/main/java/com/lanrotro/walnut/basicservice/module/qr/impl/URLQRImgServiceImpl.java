/*
 * Stores URL-to-QR-image records and produces QR images. createQRCodeImg encodes a URL as a 180 by
 * 180 image, uploads it to cloud storage and returns the stored address, while the query methods
 * call the DAO directly. The base class gets the database, the Redis client and the per-URL sub
 * key through getDao, getCacheClient and getSubKeys.
 */
package com.lanrotro.walnut.basicservice.module.qr.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.common.annotation.CloudStorage;
import com.lanrotro.walnut.basicservice.common.utils.IdGen;
import com.lanrotro.walnut.basicservice.module.cloudstorage.CloudStorageModule;
import com.lanrotro.walnut.basicservice.module.cloudstorage.IStorageProcesser;
import com.lanrotro.walnut.basicservice.module.qr.IQRCodeService;
import com.lanrotro.walnut.basicservice.module.qr.IURLQRImgService;
import com.lanrotro.walnut.basicservice.module.qr.dao.IURLQRCodeImgDao;
import com.lanrotro.walnut.basicservice.module.qr.entity.URLQRCodeImgEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 二维码图片地址服务
 */
public class URLQRImgServiceImpl extends BaseEntityDataService<URLQRCodeImgEntity> implements IURLQRImgService {

	private static final Logger logger = LoggerFactory.getLogger(URLQRImgServiceImpl.class);

	/**
	 * Primary entity cache key pattern, passed to the base class together with CACHE_TIME, which
	 * is four times TimeUtils.SECONDS_HOUR.
	 */
	final static String CACHE_KEY = IURLQRImgService.VERSION + "qrcode_imgurl_cache_%s";

	// 缓存时间
	private static final int CACHE_TIME = TimeUtils.SECONDS_HOUR * 4;

	// 得到缓存系统
	private static final String _cacheServiceName = "core_cache_group_entity_0";

	@Inject
	IURLQRCodeImgDao _dao;

	/**
	 * Named Redis resources; getCacheClient picks the one called core_cache_group_entity_0.
	 */
	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> _cacheService;

	@Inject
	private IQRCodeService _qrCodeService;

	/**
	 * Named storage processors; createQRCodeImg picks the upyun one by name.
	 */
	@CloudStorage
	@Inject
	protected INameResourceService<IStorageProcesser> _fileStorageProcess;

	@Inject
	public URLQRImgServiceImpl() {
		super(CACHE_KEY, CACHE_TIME, URLQRCodeImgEntity.class);
	}

	protected IDao<URLQRCodeImgEntity> getDao() {
		return _dao;
	}

	/**
	 * 实体通过URL做缓存
	 */
	@Override
	protected String[] getSubKeys(URLQRCodeImgEntity entity) {
		// Each entity gets exactly one sub key, made from CACHE_SUB_KEY with the entity's URL in
		// place of %s.
		return new String[] { CacheUtils.genCacheKey(CACHE_SUB_KEY, entity.getUrl()) };
	}

	protected IRedis getCacheClient() {
		return CacheUtils.getRedisCacheClient(_cacheService, _cacheServiceName);
	}

	/**
	 * 获取图片
	 * 
	 * @param url
	 * @return
	 */
	@Override
	public String createQRCodeImg(String url) {
		try {
			// 生成二维码图片并上传到又拍云,返回图片地址
			IStorageProcesser upyunProcessor = CloudStorageModule.getCacheService(_fileStorageProcess, IStorageProcesser._UPYUN_NAME);
			// The last encode argument is passed as null.
			ByteArrayOutputStream array = _qrCodeService.encode(url, 180, 180, IQRCodeService.FORMAT, null);
			// A new uuid file name is used on every call, so encoding the same URL twice uploads
			// two files; the uploader's return value is the image address.
			return upyunProcessor.uploadFile(IdGen.uuid() + ".png", new ByteArrayInputStream(array.toByteArray()));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		// Any failure in lookup, encoding or upload is logged and gives null instead of an
		// exception.
		return null;
	}

	/**
	 * 获取需要转换的连接
	 * 
	 * @return
	 */
	@Override
	public List<URLQRCodeImgEntity> getNeedConvertURL(Integer pageNo, Integer pageSize) {
		// Bypasses the entity cache; pageNo is used as a row offset by the DAO query.
		return _dao.getNeedConvertURL(pageNo, pageSize);
	}

	/**
	 * 根据URL地址获取qr地址
	 */
	@Override
	public URLQRCodeImgEntity getURLQRImgByURL(String url) {
		List<URLQRCodeImgEntity> urlimgList = _dao.getURLImgByURL(url);
		if (urlimgList == null || urlimgList.size() < 1)
			return null;
		// If several rows share the URL, only the first one returned is used; no rows gives null.
		return urlimgList.get(0);
	}
}
