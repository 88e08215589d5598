/*
 * Defines the service for telephone users within an org. It adds creation, update and cache
 * eviction, plus a lookup keyed by user id, org id and org type.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;

public interface IOrgUser4TelephoneService extends IEntityDataService<OrgUser4TelephoneEntity> {
    void addShopUser(OrgUser4TelephoneEntity shopUser);

    /**
     * Takes the same entity type that add and update use, so a caller can evict right after
     * changing a user.
     */
    void delFromCache(OrgUser4TelephoneEntity shopUser);

    /**
     * The lookup key combines user id, org id and org type.
     */
    OrgUser4TelephoneEntity getOrgUser(Long userId, Long orgId, Integer orgType);

    void updateShopUser(OrgUser4TelephoneEntity shopUser);
}
