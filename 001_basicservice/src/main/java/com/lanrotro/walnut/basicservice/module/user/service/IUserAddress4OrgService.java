/*
 * Defines the service linking an address to an org, with lookup by address id and creation.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.UserAddress4OrgEntity;

public interface IUserAddress4OrgService  extends IEntityDataService<UserAddress4OrgEntity> {

    UserAddress4OrgEntity getUserAddress4Org(Long addressId);

    /**
     * Takes primitives, so none of addressId, orgType or orgId can be null, unlike the boxed
     * addressId of the getter.
     */
    UserAddress4OrgEntity addUserAddress4Org(long addressId, int orgType, long orgId);
}
