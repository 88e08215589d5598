/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.comservice.service.core.dataservice;

import java.util.List;

/** The cached CRUD a service offers on one entity. */
public interface IEntityDataService<T> {

    T get(long id);

    T add(T entity);

    boolean update(T entity);

    List<T> find(T param, Integer from, Integer size);

    /** The entity found through a secondary cache key, {@code param} holding the lookup fields. */
    T getByIndex(T param, String indexKey);

    void delFromCache(T entity);
}
