package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;

public interface IOrgUser4TelephoneService extends IEntityDataService<OrgUser4TelephoneEntity> {
    void addShopUser(OrgUser4TelephoneEntity shopUser);

    /**
     * Cache eviction is its own call, separate from updateShopUser.
     */
    void delFromCache(OrgUser4TelephoneEntity shopUser);

    /**
     * The lookup key combines shop id, user id and user type.
     */
    OrgUser4TelephoneEntity getOrgUser(Long shopId, Long userId, Integer userType);

    void updateShopUser(OrgUser4TelephoneEntity shopUser);
}
