/*
 * Database access for ticket log rows, bound to UserTicketLogEntity through the Dao annotation and
 * inheriting all operations from IDao.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.user.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserTicketLogEntity;

@Dao(entityClass = UserTicketLogEntity.class)
public interface IUserTicketLogDao extends IDao<UserTicketLogEntity> {
}
