package com.lanrotro.walnut.invoicingservice.module.barrels.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.invoicingservice.module.barrels.entity.CustomerMortgageBarrelsInfoEntity;

/**
 * name : IMortgageBarrelsInfoDao
 * function : 押金/抵档桶记录 dao 层接口
 * */
@Dao(entityClass = CustomerMortgageBarrelsInfoEntity.class)
public interface IMortgageBarrelsInfoDao extends IDao<CustomerMortgageBarrelsInfoEntity> {
}
