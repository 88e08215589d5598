package com.lanrotro.walnut.basicservice.module.ipregion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.basicservice.module.ipregion.impl.IPRegionImpl;
import com.lanrotro.walnut.basicservice.module.ipregion.impl.IipRegionImpl;
import com.my.mycommon.utils.IPUtil;

/** IP regions from the CSV resources IPCodes.csv (regions) and IPsuperadmin.csv (IP segments). */
public class IPRegionTest {

    private static Injector injector;

    @BeforeClass
    public static void install() {
        // both classes are bound nowhere: the caller names the implementation of IipRegion, Guice makes the rest
        injector = Guice.createInjector(binder -> binder.bind(IipRegion.class).to(IipRegionImpl.class));
    }

    @Test
    public void initLoadsRegionsAndSegments() throws Exception {
        IipRegionImpl regions = injector.getInstance(IipRegionImpl.class);
        assertTrue(regions.init());

        IipRegion.regionDate region = regions.getRegion(IPUtil.getIp2long("3.0.0.7"));
        assertEquals("south", region.name1);
        assertEquals("city3", region.name2);
        assertEquals(Long.valueOf(103), region.MVGeoID);
    }

    @Test
    public void anIpInASegmentGivesItsRegionIdAndAnyOtherGivesZero() {
        IPRegionService regions = injector.getInstance(IPRegionImpl.class);
        for (int i = 1; i <= 6; i++) {
            assertEquals(100 + i, regions.getRegion(IPUtil.getIp2long(i + ".0.0.0")));
            assertEquals(100 + i, regions.getRegion(IPUtil.getIp2long(i + ".0.0.255")));
        }
        assertEquals(0, regions.getRegion(IPUtil.getIp2long("2.0.1.0")));
        // a segment whose region id has no region
        assertEquals(0, regions.getRegion(IPUtil.getIp2long("7.0.0.1")));
        assertEquals(-1, regions.getRegion(-5));
    }
}
