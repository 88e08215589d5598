/*
 * Declares lookup of the newest app version record for a given app type.
 */
package com.lanrotro.walnut.basicservice.module.app.service;

import com.lanrotro.walnut.basicservice.module.app.entity.AppVersionEntity;

public interface IAppVersionService {
	/**获取app最新版本
	 * @param type app类型
	 * @return
	 */
	public AppVersionEntity currentVersion(Integer type);
}
