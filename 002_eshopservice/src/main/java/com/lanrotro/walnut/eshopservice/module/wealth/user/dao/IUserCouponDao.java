package com.lanrotro.walnut.eshopservice.module.wealth.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserCouponEntity;

/**
 * UserCouponDao
 */
@Dao(entityClass = UserCouponEntity.class)
public interface IUserCouponDao extends IDao<UserCouponEntity> {
}
