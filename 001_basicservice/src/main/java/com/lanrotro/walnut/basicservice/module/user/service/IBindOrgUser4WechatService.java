package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.BindOrgUser4WechatEntity;

public interface IBindOrgUser4WechatService extends IEntityDataService<BindOrgUser4WechatEntity> {
    /**
     * Lookup is keyed by org type plus weixinId and openId. The add method takes the same three
     * values plus orgId.
     */
    BindOrgUser4WechatEntity getBindUser(Integer orgType, String weixinId, String openId);

    BindOrgUser4WechatEntity addBinUser(Long orgId, Integer orgType, String weixinId, String openId);

    /**
     * update entity
     *
     * @param t
     * @return
     */
    boolean update(BindOrgUser4WechatEntity t);
}
