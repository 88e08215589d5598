/*
 * Ticket operations for one WeChat user inside one organization: list the tickets the user holds,
 * list ticket log entries the user can claim, and claim one by its log id, alongside a redeclared
 * cache eviction hook.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserTicketEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserTicketLogEntity;

import java.util.List;

/**
 * IUserTicketService
 */
public interface IUserTicketService extends IEntityDataService<UserTicketEntity> {
    @Override
    void delFromCache(UserTicketEntity userTicketEntity);

    /**
     * pageNo and pageSize are boxed, so callers may pass null for either.
     */
    List<UserTicketEntity> getUserTicketList(WeixinUserInfoEntity wechatUser,
                                             long orgId, int orgType,
                                             Integer pageNo, Integer pageSize);

    /**
     * Takes no paging arguments, unlike the coupon counterpart.
     */
    List<UserTicketLogEntity> getCanPickupTickets(WeixinUserInfoEntity wechatUser,
                                                  long orgId, int orgType);

    /**
     * Declares a checked Exception, so every caller must handle a refused or failed claim.
     */
    UserTicketEntity pickupTicket(long logId, WeixinUserInfoEntity wechatUser,
                                  long orgId, int orgType) throws Exception;
}
