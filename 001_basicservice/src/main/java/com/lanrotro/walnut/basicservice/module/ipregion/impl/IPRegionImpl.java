/*
 * Resolves a numeric IP address to a region id by asking the injected IipRegion lookup and keeping
 * each answer in a concurrent map. The lookup is initialised once, in the constructor, before any
 * getRegion call.
 */
package com.lanrotro.walnut.basicservice.module.ipregion.impl;

import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.lanrotro.walnut.basicservice.module.ipregion.IPRegionService;
import com.lanrotro.walnut.basicservice.module.ipregion.IipRegion;

import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IPRegionImpl implements IPRegionService {
	protected static final Logger logger = LoggerFactory.getLogger(IPRegionImpl.class);
	IipRegion _ipRegionService;

	/**
	 * Holds one entry per distinct address resolved; nothing in this class removes entries.
	 */
	private ConcurrentMap<Long, Long> _ipRegionCache = Maps.newConcurrentMap();

	@Inject
	public IPRegionImpl(IipRegion ipRegionService) {
		_ipRegionService = ipRegionService;
		try {
			// If init throws, the error is only logged and the object is still built.
			ipRegionService.init();
		} catch (Exception e) {
			logger.error("", e);
			e.printStackTrace();
		}
	}

	/**
	 * 获取区域地址IP
	 * 
	 * @param ipAddr
	 * @return
	 */
	@Override
	public long getRegion(long ipAddr) {

		if (ipAddr < 0)
			return -1;

		try {
			Long regionid = _ipRegionCache.get(ipAddr);

			// Only positive ids count as hits, so a cached 0 or negative MVGeoID is looked up
			// again on every call.
			if (regionid != null && regionid > 0)
				return regionid;

			IipRegion.regionDate rd = _ipRegionService.getRegion(ipAddr);

			if (rd == null)
				return 0;

			_ipRegionCache.put(ipAddr, rd.MVGeoID);
			return rd.MVGeoID;

		} catch (Exception e) {
			e.printStackTrace();
			logger.error("getRegion", e);
			// Any lookup failure returns 0, the same value as an unknown address, while negative
			// input returns -1.
			return 0;
		}

	}

}
