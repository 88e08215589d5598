/*
 * Declares the data-access interface for AgentInfoEntity, adding no methods beyond IDao.
 */
package com.lanrotro.walnut.basicservice.module.org.agent.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.lanrotro.walnut.basicservice.module.org.agent.entity.AgentInfoEntity;

@Dao(entityClass = AgentInfoEntity.class)
public interface IAgentInfoDao extends IDao<AgentInfoEntity> {
}
