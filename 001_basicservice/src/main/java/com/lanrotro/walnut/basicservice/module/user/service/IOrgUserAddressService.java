/*
 * Defines the service for org user addresses: filtered paging, save, update, default selection,
 * fetch, delete by id, and cache eviction.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUserAddressEntity;

import java.util.List;

public interface IOrgUserAddressService extends IEntityDataService<OrgUserAddressEntity> {
    /**
     * pageNo and pageSize are boxed, so callers may pass null.
     */
    List<OrgUserAddressEntity> findAddress(OrgUserAddressEntity filter, Integer pageNo, Integer pageSize);

    void saveAddress(OrgUserAddressEntity address);

    /**
     * This returns an entity, unlike updateAddress, which returns nothing.
     */
    OrgUserAddressEntity updateAddressDefault(Long userId, Integer userType, Long addressId, Integer orgType);

    void updateAddress(OrgUserAddressEntity address);

    /**
     * The id parameter is declared final and boxed, so a null id can reach the implementation.
     */
    OrgUserAddressEntity getAddress(final Long id);

    /**
     * Deletion reports its outcome as a boolean, while save and update return nothing.
     */
    boolean deleteAddress(Long id);

    void delFromCache(OrgUserAddressEntity shopUserAddress);
}
