/*
 * Stores weixin4j cacheable tokens in Redis, fetching the client from the injected resource
 * service and a fixed cache group on each call. caching also records every key in the set
 * weixin4j_cache_keys, which evict and clear use to find the keys this cache owns.
 */
package com.lanrotro.walnut.basicservice.module.wechat.cache;

import com.foxinmy.weixin4j.cache.CacheStorager;
import com.foxinmy.weixin4j.cache.Cacheable;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.utils.CacheUtils;

import java.util.Set;

/**
 * 微信缓存实现（基于redis）
 *
 *
 */
@Singleton
public class RedisCacheImpl<T extends Cacheable> implements CacheStorager<T> {
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> _cacheService;
    private final String _cacheServiceName = "core_cache_group_entity_0";//默认缓存组

    private static final int TIMEOUT = 5000;

    @Inject
    public RedisCacheImpl() {

    }

    @Override
    public T lookup(String cachekey) {
        IRedis cache = getCacheClient();
        return cache.getObject(cachekey, 60 * 1);
    }

    @Override
    public void caching(String cachekey, T token) {
        IRedis cache = getCacheClient();
        // 提前60秒过期
        cache.setObject(cachekey, token, (int) (token.getExpires() - 60000L) / 1000);
        cache.sadd("weixin4j_cache_keys", cachekey);
    }

    @Override
    public T evict(String cachekey) {
        // Read before deleting so the removed token can still be returned.
        T t = lookup(cachekey);
        IRedis redis = getCacheClient();
        redis.del(cachekey);
        redis.srem("weixin4j_cache_keys", cachekey);
        return t;
    }

    @Override
    public void clear() {
        IRedis redis = getCacheClient();
        Set<String> keys = redis.smembers("weixin4j_cache_keys");
        if (!keys.isEmpty()) {
            // The index set joins the batch so it is deleted along with the recorded keys.
            keys.add("weixin4j_cache_keys");
            for (String key : keys) {
                redis.del(key);
            }
        }

    }


    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(this._cacheService, this._cacheServiceName);
    }

}
