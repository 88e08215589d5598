/*
 * Service contract for order comments, which are added and later looked up by the code of the
 * order they belong to.
 */
package com.lanrotro.walnut.eshopservice.module.order.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.order.entity.OrderCommentEntity;

public interface IOrderCommentService extends IEntityDataService<OrderCommentEntity> {
    void addComment(OrderCommentEntity comment);
    OrderCommentEntity getComment(String orderCode);

}
