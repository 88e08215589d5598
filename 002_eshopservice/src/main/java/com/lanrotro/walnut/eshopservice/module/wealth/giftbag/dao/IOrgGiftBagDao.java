/*
 * Declares the data-access interface for OrgGiftBagEntity; the @Dao annotation binds it to that
 * entity, and all operations come from IDao.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.giftbag.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.entity.OrgGiftBagEntity;

@Dao(entityClass = OrgGiftBagEntity.class)
public interface IOrgGiftBagDao extends IDao<OrgGiftBagEntity>{
}
