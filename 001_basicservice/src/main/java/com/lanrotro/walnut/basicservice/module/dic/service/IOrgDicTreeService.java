package com.lanrotro.walnut.basicservice.module.dic.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.dic.entity.OrgDicTreeEntity;

/**
 * All operations come from IEntityDataService.
 */
public interface IOrgDicTreeService extends IEntityDataService<OrgDicTreeEntity> {
}
