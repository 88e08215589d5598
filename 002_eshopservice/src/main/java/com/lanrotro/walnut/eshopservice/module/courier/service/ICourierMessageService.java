/*
 * Contract for courier messages: store a message and queue its id for its courier, then pop, list
 * or remove queued ids; CourierMessageServiceImpl keeps the queue as a per-courier Redis list.
 */
package com.lanrotro.walnut.eshopservice.module.courier.service;

import com.lanrotro.walnut.basicservice.module.user.entity.CourierUserEntity;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierMessageEntity;

import java.util.List;

public interface ICourierMessageService {
    /**
     * 发送订单消息，缓存到redis中
     *
     * @param entity
     */
    void addMessage(CourierMessageEntity entity);

    /**
     * 获取订单消息  redis
     *
     * @param courier
     * @param max
     * @return
     */
    List<CourierMessageEntity> getCourierOrderMsgByPop(CourierUserEntity courier, int max);

    List<CourierMessageEntity> getMessageList(CourierUserEntity courier, int max);

    /**
     * Removes every occurrence of the id from the courier's queue; the stored message itself is
     * left alone.
     */
    void removeMessage(CourierUserEntity courier, String id);
}
