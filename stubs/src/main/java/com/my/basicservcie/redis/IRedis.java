/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.basicservcie.redis;

import java.util.List;
import java.util.Set;

/** A Redis client; times are in seconds; the object members store Java-serialized values. */
public interface IRedis {

    String get(String key);

    String set(String key, String value, int seconds);

    Long del(String key);

    Long expire(String key, int seconds);

    String hget(String key, String field);

    Long hset(String key, String field, String value);

    Long lpush(String key, String value);

    String lpop(String key);

    String rpop(String key);

    Long llen(String key);

    List<String> lrange(String key, long start, long end);

    Long lrem(String key, long count, String value);

    Long sadd(String key, String member);

    Long srem(String key, String member);

    Set<String> smembers(String key);

    Long saddObject(String key, Object member);

    /** Never null: an empty set for a missing key. */
    <T> Set<T> smembersObject(String key);

    String setObject(String key, Object value, int seconds);

    /** The value setObject stored, or null; {@code seconds} is not used. */
    <T> T getObject(String key, int seconds);
}
