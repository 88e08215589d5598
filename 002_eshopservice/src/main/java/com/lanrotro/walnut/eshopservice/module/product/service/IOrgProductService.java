/*
 * Declares the org-product service over IEntityDataService. It looks up an org's products whole
 * from cache or paged, by id, or by product code. It also adds an org-product link, searches by
 * name, and overrides cache removal. A separate call updates the sale volume.
 */
package com.lanrotro.walnut.eshopservice.module.product.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.product.entity.OrgProductEntity;

import java.util.List;

public interface IOrgProductService extends IEntityDataService<OrgProductEntity> {
    public List<OrgProductEntity> getOrgProductFromCache(Long orgId, Integer orgType);

    public List<OrgProductEntity> getOrgProduct(Long orgId, Integer orgType, Integer pageNum,
                                                Integer pageSize);

    public OrgProductEntity getOrgProduct(Long orgProductId);

    /**
     * 根据商品分支代码获取商品
     * @param orgId
     * @param orgType
     * @param productCode
     * @return
     */
    public OrgProductEntity getOrgProduct(Long orgId, Integer orgType, String productCode);

    /**
     * 增加用户商品关联
     * @param orgProduct
     * @return
     */
    public OrgProductEntity addOrgProduct(OrgProductEntity orgProduct);

    public List<OrgProductEntity> searchProductByName(Long orgId, Integer orgType, String name);

    @Override
    public void delFromCache(OrgProductEntity orgProduct);

    public void updateSaleVolume(Long orgproductId,Integer saleVolume);
}
