/*
 * Declares the URL-to-QR-image service: it renders a QR image for a URL, pages through records
 * still awaiting conversion, and finds the record for a URL, on top of generic entity storage.
 */
package com.lanrotro.walnut.basicservice.module.qr;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.qr.entity.URLQRCodeImgEntity;

import java.util.List;

public interface IURLQRImgService extends IEntityDataService<URLQRCodeImgEntity> {
	static final String VERSION = "v1.2.2_";
	/**
	 * The URL replaces %s, so changing VERSION changes every such key.
	 */
	static final String CACHE_SUB_KEY = VERSION + "qr_code_cache_imgurl_%s";

	/**
	 * 获取图片
	 * 
	 * @param url
	 * @return
	 */
	public String createQRCodeImg(String url);

	/**
	 * 获取需要转换的连接
	 * 
	 * @return
	 */
	public List<URLQRCodeImgEntity> getNeedConvertURL(Integer pageNo, Integer pageSize);

	/**
	 * 根据url获取多想
	 * 
	 * @param url
	 * @return
	 */
	public URLQRCodeImgEntity getURLQRImgByURL(String url);
}
