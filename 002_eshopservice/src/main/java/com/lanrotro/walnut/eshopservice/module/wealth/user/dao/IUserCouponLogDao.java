package com.lanrotro.walnut.eshopservice.module.wealth.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserCouponLogEntity;

/**
 * IUserCouponLogDao
 */
@Dao(entityClass = UserCouponLogEntity.class)
public interface IUserCouponLogDao extends IDao<UserCouponLogEntity> {
}
