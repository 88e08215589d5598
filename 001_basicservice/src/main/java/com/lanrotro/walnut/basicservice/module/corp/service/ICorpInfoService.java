/*
 * Company-info data service on the generic entity service, re-declaring delFromCache so callers
 * can evict a company's cache entry.
 */
package com.lanrotro.walnut.basicservice.module.corp.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.corp.entity.CorpInfoEntity;

/**
 * 公司操作服务
 */
public interface ICorpInfoService extends IEntityDataService<CorpInfoEntity> {
    @Override
    void delFromCache(CorpInfoEntity entity);
}
