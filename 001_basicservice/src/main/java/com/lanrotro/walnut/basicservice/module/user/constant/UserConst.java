/*
 * Holds a cache group name constant for the user module.
 */
package com.lanrotro.walnut.basicservice.module.user.constant;

@SuppressWarnings("checkstyle:linelength")
public class UserConst {

    public static final String CACHE_DB_GROUP_ENTITY_0 = "cache_group_entity_0";

}
