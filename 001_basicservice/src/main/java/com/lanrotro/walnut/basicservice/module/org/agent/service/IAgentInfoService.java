/*
 * Service contract for agent info entities, inheriting every operation from IEntityDataService and
 * adding none.
 */
package com.lanrotro.walnut.basicservice.module.org.agent.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.org.agent.entity.AgentInfoEntity;

public interface IAgentInfoService  extends IEntityDataService<AgentInfoEntity>{
}
