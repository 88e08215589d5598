/*
 * Service contract for goods code entities, adding a lookup of one record by company id and code.
 */
package com.lanrotro.walnut.basicservice.module.goodscode.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.goodscode.entity.GoodsCodeInfoEntity;

public interface IGoodsCodeInfoService extends IEntityDataService<GoodsCodeInfoEntity> {
    /**
     * 按照条形码获取一个商品
     * @param code 商品条形码
     */
    GoodsCodeInfoEntity getGoodsCode(long corpId, String code);

}
