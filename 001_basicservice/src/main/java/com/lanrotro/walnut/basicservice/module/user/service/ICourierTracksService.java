/*
 * Defines the service for courier track records: filtered paging, adding a track, reading recent
 * tracks for one mobile, and pruning older tracks by an id threshold.
 */
package com.lanrotro.walnut.basicservice.module.user.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.user.entity.CourierTracksEntity;

import java.util.List;

public interface ICourierTracksService extends IEntityDataService<CourierTracksEntity>{

    List<CourierTracksEntity> find(CourierTracksEntity filter, String order, Integer pageNo, Integer pageSize);

    CourierTracksEntity addTracks(CourierTracksEntity tracksEntity);

    /**
     * count is a primitive int, so callers must always pass a limit, unlike the boxed paging
     * arguments of find.
     */
    List<CourierTracksEntity> getTracks(String mobile, int count);

    /**
     * 将该手机号下id小于maxId的轨迹记录全部删除
     * @param mobile
     * @param maxId
     * @return
     */
    int   deleteTracks(String mobile, Long maxId);
}
