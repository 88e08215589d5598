/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.basicservcie.redis;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/** {@link IRedis} over a Jedis pool: each call borrows a connection. */
public class JedisRedis implements IRedis {

    private final JedisPool pool;

    public JedisRedis(JedisPool pool) {
        this.pool = pool;
    }

    private <R> R call(Function<Jedis, R> command) {
        try (Jedis jedis = pool.getResource()) {
            return command.apply(jedis);
        }
    }

    @Override
    public String get(String key) {
        return call(j -> j.get(key));
    }

    @Override
    public String set(String key, String value, int seconds) {
        return call(j -> j.setex(key, Math.max(seconds, 1), value));
    }

    @Override
    public Long del(String key) {
        return call(j -> j.del(key));
    }

    @Override
    public Long expire(String key, int seconds) {
        return call(j -> j.expire(key, seconds));
    }

    @Override
    public String hget(String key, String field) {
        return call(j -> j.hget(key, field));
    }

    @Override
    public Long hset(String key, String field, String value) {
        return call(j -> j.hset(key, field, value));
    }

    @Override
    public Long lpush(String key, String value) {
        return call(j -> j.lpush(key, value));
    }

    @Override
    public String lpop(String key) {
        return call(j -> j.lpop(key));
    }

    @Override
    public String rpop(String key) {
        return call(j -> j.rpop(key));
    }

    @Override
    public Long llen(String key) {
        return call(j -> j.llen(key));
    }

    @Override
    public List<String> lrange(String key, long start, long end) {
        return call(j -> j.lrange(key, start, end));
    }

    @Override
    public Long lrem(String key, long count, String value) {
        return call(j -> j.lrem(key, count, value));
    }

    @Override
    public Long sadd(String key, String member) {
        return call(j -> j.sadd(key, member));
    }

    @Override
    public Long srem(String key, String member) {
        return call(j -> j.srem(key, member));
    }

    @Override
    public Set<String> smembers(String key) {
        return call(j -> new HashSet<>(j.smembers(key)));
    }

    @Override
    public Long saddObject(String key, Object member) {
        return call(j -> j.sadd(bytes(key), serialize(member)));
    }

    @Override
    public <T> Set<T> smembersObject(String key) {
        Set<T> set = new HashSet<>();
        for (byte[] member : call(j -> j.smembers(bytes(key)))) {
            set.add(deserialize(member));
        }
        return set;
    }

    @Override
    public String setObject(String key, Object value, int seconds) {
        return call(j -> j.setex(bytes(key), Math.max(seconds, 1), serialize(value)));
    }

    @Override
    public <T> T getObject(String key, int seconds) {
        byte[] value = call(j -> j.get(bytes(key)));
        return value == null ? null : deserialize(value);
    }

    private static byte[] bytes(String key) {
        return key.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] serialize(Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream os = new ObjectOutputStream(out)) {
            os.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static <T> T deserialize(byte[] value) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(value)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                return Class.forName(desc.getName(), false, Thread.currentThread().getContextClassLoader());
            }
        }) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
