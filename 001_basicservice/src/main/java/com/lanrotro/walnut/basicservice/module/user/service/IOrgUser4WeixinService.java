/*
 * Defines the service for WeChat users within an org, adding creation and a keyed lookup.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;

public interface IOrgUser4WeixinService extends IEntityDataService<OrgUser4WeixinEntity> {
    void addShopUser(OrgUser4WeixinEntity orgUserAdd);

    /**
     * The lookup key combines weixinId and openId with orgId and orgType.
     */
    OrgUser4WeixinEntity getOrgUser(String weixinId, String openId, Long orgId, Integer orgType);
}
