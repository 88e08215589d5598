/*
 * Data service for menu entities that declares lookup of the menus stored for an appid and menu
 * creation for an appid through a supplied WeixinProxy, returning the API result.
 */
package com.lanrotro.walnut.basicservice.module.wechat.service;

import com.foxinmy.weixin4j.http.weixin.ApiResult;
import com.foxinmy.weixin4j.mp.WeixinProxy;
import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WechatMenuEntity;

import java.util.List;

public interface IWechatMenuService extends IEntityDataService<WechatMenuEntity> {

    public List<WechatMenuEntity> findMenusByWeixin(String appid);

    public ApiResult createWechatMenu(String appid, WeixinProxy weixinProxy) throws Exception;

}
