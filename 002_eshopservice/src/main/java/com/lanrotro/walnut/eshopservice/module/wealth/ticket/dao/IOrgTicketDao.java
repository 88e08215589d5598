/*
 * Declares the data-access interface for OrgTicketEntity; the @Dao annotation binds it to that
 * entity, and IDao supplies all operations.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.ticket.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;

@Dao(entityClass = OrgTicketEntity.class)
public interface IOrgTicketDao extends IDao<OrgTicketEntity> {
}
