/*
 * Declares the group-goods service: a paged, cache-backed lookup of goods in one org group, plus a
 * delFromCache override that implementations use to refresh related caches.
 */
package com.lanrotro.walnut.eshopservice.module.product.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.product.entity.GroupGoodsEntity;

import java.util.List;

public interface IGroupGoodsService extends IEntityDataService<GroupGoodsEntity> {

    public List<GroupGoodsEntity> getGroupGoodsFromCache(long orgId, int orgType, long groupId,
                                                         Integer pageNum, Integer pageSize);

    @Override
    public void delFromCache(GroupGoodsEntity groupGoodsEntity);
}
