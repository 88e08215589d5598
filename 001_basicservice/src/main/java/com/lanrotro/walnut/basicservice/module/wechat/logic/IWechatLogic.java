package com.lanrotro.walnut.basicservice.module.wechat.logic;

import com.foxinmy.weixin4j.exception.WeixinException;
import com.foxinmy.weixin4j.message.ImageMessage;
import com.foxinmy.weixin4j.message.TextMessage;
import com.foxinmy.weixin4j.message.event.MenuEventMessage;
import com.foxinmy.weixin4j.mp.WeixinProxy;
import com.foxinmy.weixin4j.mp.model.User;
import com.foxinmy.weixin4j.request.WeixinRequest;
import com.foxinmy.weixin4j.response.WeixinResponse;
import com.lanrotro.walnut.basicservice.common.InitializeRequired;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.lanrotro.walnut.basicservice.module.wechat.bean.WeixinMenuInfo;
import com.lanrotro.walnut.basicservice.module.wechat.bean.WeixinOauthView;
import com.lanrotro.walnut.basicservice.module.wechat.config.WechatResponse;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;
import com.lanrotro.walnut.basicservice.module.wechat.script.IWechatHandle;
import com.lanrotro.walnut.basicservice.module.wechat.service.WechatPayService;

import java.util.Map;

/**
 * wechat logigc
 */
public interface IWechatLogic extends InitializeRequired {
    /**
     * 获取 mp service
     *
     * @param accountId
     * @return
     */
    WeixinProxy getMp(String accountId);


    /**
     * 获取支付service
     *
     * @return
     */
    WechatPayService getPayService();

    /**
     * 获取 weixin account,from db
     *
     * @param accountId
     * @return
     */
    WeixinAccountEntity getWeixinAccount(String accountId);

    /**
     * 事件命令
     *
     * @param request
     * @param eventMessage
     * @return
     */
    WeixinResponse eventCmdExcute(WeixinRequest request, MenuEventMessage eventMessage);

    /**
     * 更新menu
     *
     * @return
     */
    int updateMenu(String accountId, WeixinMenuInfo[] menus);

    /**
     * 注册wechat handle
     *
     * @param handle
     */
    void regWechatHandle(IWechatHandle handle);

    /**
     * 关注
     *
     * @param accountId
     * @param userWeixinInfo
     * @param openId
     */
    void OnSubscribe(String accountId, User userWeixinInfo, String openId);

    /**
     * 文本消息
     *
     * @param accountId
     * @param userWeixinInfo
     * @param weixinMessage
     */
    void OnTextMsg(String accountId, User userWeixinInfo, TextMessage weixinMessage);

    /**
     * 图片消息
     *
     * @param accountId
     * @param userWeixinInfo
     * @param weixinMessage
     */
    void OnImgMsg(String accountId, User userWeixinInfo, ImageMessage weixinMessage);

    /**
     * <p>Function: createJSSingn</p>
     * <p>Description: 获取localstoreUrl JS 签名</p>
     *
     * @param localstoreUrl
     * @param accountId
     * @return
     */
    Map<String, Object> createJSSingn(String localstoreUrl, String accountId) throws WeixinException;

    /**
     * <p>Function: checkWeixinOauth</p>
     * <p>Description: 微信授权验证</p>
     *
     * @param code
     * @param accountId
     * @return
     * @throws WeixinException
     */
    WeixinOauthView checkWeixinOauth(String code, String accountId) throws WeixinException;

    /**
     * <p>Function: createWeixinUser</p>
     * <p>Description: 保存/建立微信用户信息</p>
     *
     * @param type
     * @param user
     * @param subscribe
     * @param accountId
     * @return
     */
    WeixinUserInfoEntity createWeixinUser(String type, String accountId, User user, Integer subscribe, String language);

    /**
     * <p>Function: updateWeixinUser</p>
     * <p>Description: 更新微信用户信息</p>
     *
     * @param weixinUser
     */
    void updateWeixinUser(WeixinUserInfoEntity weixinUser, User weixinUserInfo);

    /**
     * 微信多媒体文件上传接口
     *
     * @param accountId
     * @param filePath
     * @return
     */
    String uploadMediaFile(String accountId, String filePath) throws Exception;

    /**
     * 微信模板消息发送
     *
     * @param accountId
     * @param openId
     * @param templateStr
     * @return
     */
    WechatResponse sendWechatTemplateMsg(String accountId, String openId, String templateStr) throws Exception;
}
