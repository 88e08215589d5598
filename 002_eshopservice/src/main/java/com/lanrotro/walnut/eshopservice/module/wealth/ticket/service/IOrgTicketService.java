/*
 * Service contract for OrgTicketEntity that restates the inherited delFromCache so that this
 * interface exposes it directly.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.ticket.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;

public interface IOrgTicketService extends IEntityDataService<OrgTicketEntity> {

    @Override
    void delFromCache(OrgTicketEntity entity);
}
