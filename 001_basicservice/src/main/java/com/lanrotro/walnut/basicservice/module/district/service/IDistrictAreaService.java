/*
 * Looks up a district area either by its numeric id or by a short address text.
 */
package com.lanrotro.walnut.basicservice.module.district.service;

import com.lanrotro.walnut.basicservice.module.district.entity.DistrictAreaEntity;

public interface IDistrictAreaService
{
    DistrictAreaEntity getDistrictArea(long areaId);
    DistrictAreaEntity getDistrictAreaByShort(String shortAddress);
}
