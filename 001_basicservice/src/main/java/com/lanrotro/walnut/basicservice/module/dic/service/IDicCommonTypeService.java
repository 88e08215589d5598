package com.lanrotro.walnut.basicservice.module.dic.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;

/**
 * All operations come from IEntityDataService.
 */
public interface IDicCommonTypeService extends IEntityDataService<DicCommonTypeEntity> {
}
