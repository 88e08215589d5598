/*
 * Adds three tracks for one fresh mobile and one for another mobile, then checks the newest-first
 * listing, find with an order string and page numbers, and deleting one mobile's tracks with ids
 * below a bound. The other mobile's track must survive the prune.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.google.inject.Guice;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.user.entity.CourierTracksEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Courier tracks, kept per mobile. */
public class CourierTracksServiceTest {

    @Test
    public void addListFindAndPruneBelowTheBound() {
        ICourierTracksService tracks = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
                BasicModuleFactory.BASIC_MODULE_USER_DB, BasicModuleFactory.BASIC_MODULE_USER_SERVICE)
                .getInstance(ICourierTracksService.class);
        // Unique per run, so lists and deletes see only this test's tracks.
        String mobile = "m" + System.nanoTime();
        // another courier's track, older than every bound used below
        CourierTracksEntity other = new CourierTracksEntity();
        other.setMobile(mobile + "x");
        tracks.addTracks(other);
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CourierTracksEntity track = new CourierTracksEntity();
            track.setMobile(mobile);
            ids.add(tracks.addTracks(track).getId());
        }
        CourierTracksEntity filter = new CourierTracksEntity();
        filter.setMobile(mobile);

        // getTracks returns the newest tracks first, limited to the count: the third id, then the
        // second.
        assertEquals(Arrays.asList(ids.get(2), ids.get(1)), idsOf(tracks.getTracks(mobile, 2)));
        // The order string passed to find sorts ascending by id, so the tracks come back in
        // insertion order.
        assertEquals(ids, idsOf(tracks.find(filter, "id asc", 0, 10)));
        // pages are numbered: page 1 of two a page is the third track
        assertEquals(ids.subList(2, 3), idsOf(tracks.find(filter, "id asc", 1, 2)));

        // Deleting below the third id removes the first two tracks of this mobile and returns 2.
        // The bound itself is kept.
        assertEquals(2, tracks.deleteTracks(mobile, ids.get(2)));
        assertEquals(ids.subList(2, 3), idsOf(tracks.find(filter, "id asc", 0, 10)));
        // The other mobile's track has a lower id than the bound, yet it is untouched, because the
        // delete is limited to the given mobile.
        assertEquals(1, tracks.getTracks(mobile + "x", 10).size());
    }

    private static List<Long> idsOf(List<CourierTracksEntity> list) {
        List<Long> ids = new ArrayList<>();
        for (CourierTracksEntity track : list) {
            ids.add(track.getId());
        }
        return ids;
    }
}
