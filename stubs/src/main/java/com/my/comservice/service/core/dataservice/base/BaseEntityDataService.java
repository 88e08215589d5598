/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.comservice.service.core.dataservice.base;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.my.dal.db.IDao;
import com.my.mycommon.orm.AutoIdEntity;

/**
 * Cache-aside over the DAO: an entity is cached under {@code String.format(mainKeyPattern, id)}
 * for {@code cacheTimeSeconds}, and each of its sub keys holds its id.
 */
public abstract class BaseEntityDataService<T> implements IEntityDataService<T> {

    private static final Logger LOG = LoggerFactory.getLogger(BaseEntityDataService.class);

    private final String mainKeyPattern;
    private final int cacheTimeSeconds;
    private final Class<T> entityClass;

    public BaseEntityDataService(String mainKeyPattern, int cacheTimeSeconds, Class<T> entityClass) {
        this.mainKeyPattern = mainKeyPattern;
        this.cacheTimeSeconds = cacheTimeSeconds;
        this.entityClass = entityClass;
    }

    protected abstract IDao<T> getDao();

    protected abstract String[] getSubKeys(T entity);

    protected abstract IRedis getCacheClient();

    @Override
    public T get(long id) {
        String key = String.format(mainKeyPattern, id);
        T entity = getCacheClient().getObject(key, cacheTimeSeconds);
        if (entity == null) {
            entity = getDao().get(id, entityClass);
            if (entity != null) {
                getCacheClient().setObject(key, entity, cacheTimeSeconds);
            }
        }
        return entity;
    }

    @Override
    public T getByIndex(T param, String indexKey) {
        String id = getCacheClient().get(indexKey);
        if (id != null) {
            T entity = get(Long.parseLong(id));
            if (entity != null) {
                return entity;
            }
        }
        List<T> list = getDao().find(param, 0, 1);
        if (list == null || list.isEmpty()) {
            return null;
        }
        T entity = list.get(0);
        Long entityId = ((AutoIdEntity) entity).getId();
        getCacheClient().setObject(String.format(mainKeyPattern, entityId), entity, cacheTimeSeconds);
        getCacheClient().set(indexKey, String.valueOf(entityId), cacheTimeSeconds);
        return entity;
    }

    @Override
    public T add(T entity) {
        return getDao().save(entity);
    }

    @Override
    public boolean update(T entity) {
        // the stored row's keys go too: an index field that changed leaves its old key behind
        T stored = getDao().get(((AutoIdEntity) entity).getId(), entityClass);
        boolean updated = getDao().update(entity);
        if (stored != null) {
            delFromCache(stored);
        }
        delFromCache(entity);
        return updated;
    }

    public boolean delete(T entity) {
        boolean deleted = getDao().delete(entity);
        delFromCache(entity);
        return deleted;
    }

    public boolean delete(long id) {
        T entity = get(id);
        return entity != null && delete(entity);
    }

    /** {@code page} is a page number: the DAO is handed the row offset {@code page * size}. */
    @Override
    public List<T> find(T param, Integer page, Integer size) {
        return getDao().find(param, page != null && size != null ? Integer.valueOf(page * size) : page, size);
    }

    @Override
    public void delFromCache(T entity) {
        evict(entity);
    }

    private void evict(T entity) {
        try {
            getCacheClient().del(String.format(mainKeyPattern, ((AutoIdEntity) entity).getId()));
            for (String key : getSubKeys(entity)) {
                getCacheClient().del(key);
            }
        } catch (RuntimeException e) {
            LOG.warn("cache eviction failed", e);
        }
    }
}
