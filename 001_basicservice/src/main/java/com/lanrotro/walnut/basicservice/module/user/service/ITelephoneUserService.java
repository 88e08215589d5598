/*
 * Defines the service for telephone user info: paged filtering, lookup by telephone, creation and
 * cache eviction.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.TelephoneUserInfoEntity;

import java.util.List;

public interface ITelephoneUserService extends IEntityDataService<TelephoneUserInfoEntity> {
    /**
     * pageNo and pageSize are boxed Integers, so null values can be passed through.
     */
    List<TelephoneUserInfoEntity> findUsers(TelephoneUserInfoEntity filter, Integer pageNo, Integer pageSize);

    void delFromCache(TelephoneUserInfoEntity user);

    TelephoneUserInfoEntity findUserByTelephone(String telephone);

    void addUser(TelephoneUserInfoEntity user);
}
