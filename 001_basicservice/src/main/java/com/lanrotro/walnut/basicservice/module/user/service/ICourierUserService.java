package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.CourierUserEntity;

import java.util.List;

/**
 * Couriers are found by id, by telephone within an org and org type, or by a token issued through
 * generateToken.
 */
public interface ICourierUserService extends IEntityDataService<CourierUserEntity> {


    /**
     * remove entity from cache
     *
     * @param t
     */
    void delFromCache(CourierUserEntity t);

    /**
     * 获取快递员
     *
     * @param orgId
     * @param orgType
     * @param telephone
     * @return
     */
    CourierUserEntity getCourierByTelephone(Long orgId, Integer orgType, String telephone);

    void addCourier(CourierUserEntity courier);

    /**
     * This takes a primitive long, so a null id cannot be passed, unlike generateToken's Long.
     */
    CourierUserEntity getCourier(long id);

    /**
     * 为快递员构建令牌
     * @param courierId 快递员id
     * @return 返回令牌
     */
    String generateToken(Long courierId);

    /**
     * 获取快递员记录信息
     * @param token 令牌信息
     * @return 返回快递员信息
     */
    CourierUserEntity getCourierByToken(String token);

    List<CourierUserEntity> findCourier(CourierUserEntity filter);

    /**
     * 更新快递员信息
     * @param courier 快递员信息
     */
    void updateCourier(CourierUserEntity courier);

}
