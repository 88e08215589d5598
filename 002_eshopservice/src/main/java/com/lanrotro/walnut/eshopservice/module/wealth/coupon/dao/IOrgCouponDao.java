/*
 * Declares the data-access interface for OrgCouponEntity; the @Dao annotation ties it to that
 * entity class, and every operation comes from IDao.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.coupon.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;

@Dao(entityClass = OrgCouponEntity.class)
public interface IOrgCouponDao extends IDao<OrgCouponEntity> {
}
