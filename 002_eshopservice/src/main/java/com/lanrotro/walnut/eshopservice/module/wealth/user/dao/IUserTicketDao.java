package com.lanrotro.walnut.eshopservice.module.wealth.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserTicketEntity;

/**
 * UserTicketDao
 */
@Dao(entityClass = UserTicketEntity.class)
public interface IUserTicketDao extends IDao<UserTicketEntity> {
}
