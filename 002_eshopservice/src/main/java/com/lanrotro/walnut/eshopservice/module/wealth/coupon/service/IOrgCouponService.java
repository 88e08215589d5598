/*
 * Service contract for OrgCouponEntity; it adds nothing to the generic entity data service it
 * extends.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.coupon.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;

public interface IOrgCouponService extends IEntityDataService<OrgCouponEntity> {

}
