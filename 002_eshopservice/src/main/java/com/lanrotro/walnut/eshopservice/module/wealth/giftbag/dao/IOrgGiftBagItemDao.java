/*
 * Declares the data-access interface for OrgGiftBagItemEntity; the @Dao annotation binds it to
 * that entity class, and IDao supplies all operations.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.giftbag.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.eshopservice.module.wealth.giftbag.entity.OrgGiftBagItemEntity;

@Dao(entityClass = OrgGiftBagItemEntity.class)
public interface IOrgGiftBagItemDao  extends IDao<OrgGiftBagItemEntity>{
}
