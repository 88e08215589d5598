/*
 * Declares the group-info service: listing an org's groups filtered by state, fetching one group
 * by id, and overriding cache removal.
 */
package com.lanrotro.walnut.eshopservice.module.product.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.product.entity.GroupInfoEntity;

import java.util.List;

public interface IGroupInfoService extends IEntityDataService<GroupInfoEntity> {
    public List<GroupInfoEntity> findOrgGroup(Long orgId, Integer orgType, Integer nstate);

    public GroupInfoEntity getGroup(Long groupId);

    @Override
    public void delFromCache(GroupInfoEntity entity);
}
