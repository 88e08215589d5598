/*
 * Service for CourierWeixinmessageEntity records; addMessage stores one through the entity data
 * service it extends.
 */
package com.lanrotro.walnut.eshopservice.module.courier.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierWeixinmessageEntity;

public interface ICourierWeixinmessageService extends IEntityDataService<CourierWeixinmessageEntity>{
    void addMessage(CourierWeixinmessageEntity entity);
}
