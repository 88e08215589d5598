/*
 * Declares the data-access interface for CustomerRedeemEntity records, taking all its operations
 * from IDao.
 */
package com.lanrotro.walnut.invoicingservice.module.redeem.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.invoicingservice.module.redeem.entity.CustomerRedeemEntity;

@Dao(entityClass = CustomerRedeemEntity.class)
public interface ICustomerRedeemDao extends IDao<CustomerRedeemEntity> {

}
