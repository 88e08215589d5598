package com.lanrotro.walnut.basicservice.module.product.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.product.entity.OrgProductEntity;

import java.util.List;

/**
 * Org products are owned by an org named by orgId and orgType together, so both are passed to the
 * org-scoped lookups and the name search. delFromCache evicts a product's cached entries.
 */
public interface IOrgProductService extends IEntityDataService<OrgProductEntity> {

	/****
	 * 获取商家商品信息(从缓存中获取）
	 * 
	 * @param orgId
	 * @param orgType
	 * @return
	 */
	public List<OrgProductEntity> getOrgProductFromCache(Long orgId, Integer orgType);

	/***
	 * 获取商家商品信息
	 * 
	 * @param orgId
	 * @param orgType
	 * @param pageNum
	 * @param pageSize
	 * @return
	 */
	public List<OrgProductEntity> getOrgProduct(Long orgId, Integer orgType, Integer pageNum, Integer pageSize);

	/***
	 * 获商家商品信息
	 * 
	 * @param productId
	 * @return
	 */
	public OrgProductEntity getOrgProduct(Long productId);
	/**
	 * 获取商家商品
	 * @return
	 */
	public OrgProductEntity getOrgProduct(Long orgId,Integer orgType,String productCode);
	/***
	 * 添加商家商品信息
	 * 
	 * @param product
	 * @return
	 */
	public OrgProductEntity addOrgProduct(OrgProductEntity product);

	/***
	 * 根据名称搜索商品信息
	 * 
	 * @param orgId
	 * @param orgType
	 * @param serachName
	 * @return
	 */
	public List<OrgProductEntity> searchProductByName(Long orgId, Integer orgType, String serachName);
		
	// 删除缓存中的对象
	@Override
	public void delFromCache(OrgProductEntity entity);
}
