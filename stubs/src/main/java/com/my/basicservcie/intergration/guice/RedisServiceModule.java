/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.basicservcie.intergration.guice;

import com.google.inject.AbstractModule;
import com.google.inject.TypeLiteral;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.common.CommonNameResourceServiceImpl;
import com.my.basicservcie.common.ServiceLoader;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.basicservcie.redis.JedisRedis;

import redis.clients.jedis.JedisPool;

/**
 * Binds {@code @ServiceRedis INameResourceService<IRedis>}: every cache group is a client of the
 * Redis server named by the settings (system properties) redis.host and redis.port, which default
 * to this machine's.
 */
public class RedisServiceModule extends AbstractModule {

    @Override
    protected void configure() {
        final JedisPool pool = new JedisPool(System.getProperty("redis.host", "127.0.0.1"),
                Integer.parseInt(System.getProperty("redis.port", "6379")));
        bind(new TypeLiteral<INameResourceService<IRedis>>() { }).annotatedWith(ServiceRedis.class)
                .toInstance(new CommonNameResourceServiceImpl<IRedis>(new ServiceLoader<IRedis>() {
                    @Override
                    public IRedis load(String group) {
                        return new JedisRedis(pool);
                    }
                }));
    }
}
