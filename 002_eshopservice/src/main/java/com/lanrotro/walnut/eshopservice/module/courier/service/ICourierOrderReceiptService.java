/*
 * Contract for courier order receipts: lookup by organisation and courier code, by id or by order
 * product id, plus add, update and delete. delFromCache is redeclared from IEntityDataService, and
 * the shown implementation also drops the code-lookup set there.
 */
package com.lanrotro.walnut.eshopservice.module.courier.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierOrderReceiptEntity;

import java.util.List;

public interface ICourierOrderReceiptService extends IEntityDataService<CourierOrderReceiptEntity>{
    List<CourierOrderReceiptEntity> findReceiptByCode(Long orgId, Integer orgType, String code);

    CourierOrderReceiptEntity addReceipts(CourierOrderReceiptEntity entity);

    CourierOrderReceiptEntity getReceiptById(Long id);

    void updateReceipt(CourierOrderReceiptEntity entity);

    void deleteReceipt(CourierOrderReceiptEntity entity);

    @Override
    void delFromCache(CourierOrderReceiptEntity entity);

    CourierOrderReceiptEntity getReceiptByOrderProductId(Long orderProductId);
}
