/*
 * Exposes short-URL records through the generic entity data service contract alone, adding no
 * methods.
 */
package com.lanrotro.walnut.basicservice.module.shorturl.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.shorturl.entity.ShortURLEntity;

public interface IShortUrlService extends IEntityDataService<ShortURLEntity>{

}
