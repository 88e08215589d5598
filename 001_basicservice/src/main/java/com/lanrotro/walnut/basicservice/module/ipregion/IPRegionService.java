package com.lanrotro.walnut.basicservice.module.ipregion;

/**
 * Looks up the region id for an IP address held as a long.
 */
public interface IPRegionService {
	/**
	 * 获取区域地址IP
	 * 
	 * @param ipAddr
	 * @return
	 */
	public long getRegion(long ipAddr);
}
