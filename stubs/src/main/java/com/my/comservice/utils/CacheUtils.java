/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.comservice.utils;

import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.redis.IRedis;

public final class CacheUtils {

    private CacheUtils() {
    }

    /** {@code String.format(pattern, args)}: null gives "null", extra arguments are ignored. */
    public static String genCacheKey(String pattern, Object... args) {
        return String.format(pattern, args);
    }

    public static IRedis getRedisCacheClient(INameResourceService<IRedis> service, String groupName) {
        try {
            return service.get(groupName);
        } catch (Exception e) {
            throw new RuntimeException("Cache Client get exception. name :" + groupName, e);
        }
    }
}
