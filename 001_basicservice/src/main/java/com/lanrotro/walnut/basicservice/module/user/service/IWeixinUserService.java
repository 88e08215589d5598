/*
 * Defines the service for WeChat users: lookup by weixinId and openId, token issue and lookup,
 * update keyed by the old token, and paged filtering.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;

import java.util.List;

public interface IWeixinUserService extends IEntityDataService<WeixinUserInfoEntity> {
    WeixinUserInfoEntity getUser(String weixinId, String openId);

    WeixinUserInfoEntity getUserByToken(String token);

    String generateToken(Long id);

    /**
     * Takes the previous token next to the user, so an update can locate the record under the
     * token it had before.
     */
    void updateUserByToken(WeixinUserInfoEntity user, String oldToken);

    List<WeixinUserInfoEntity> findUsers(WeixinUserInfoEntity filter, Integer pageNo, Integer pageSize);
}
