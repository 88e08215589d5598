package com.lanrotro.walnut.basicservice.common.constants;

/**
 * 设定缓存的所有key
 *
 */
public class CacheConst {

    /**
     * DbGroupEntity分组信息缓存，0.key
     */
    public static final String CACHE_DB_GROUP_ENTITY_0 = "core_cache_group_entity_0";
}
