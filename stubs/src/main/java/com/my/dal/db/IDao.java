/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.dal.db;

import java.util.List;

/** A DAO over one entity table; {@link com.my.dal.intergration.guice.DalShardModule#bindDao} implements it over JDBC. */
public interface IDao<T> {

    /** Query by example: each non-null property is {@code column = ?}; {@code from} is a row offset, a null size is unpaged. */
    List<T> find(T param, Integer from, Integer size);

    /** As {@link #find}, ordered by the SQL fragment {@code orderBy} (blank for none). */
    List<T> find2(T param, String orderBy, Integer from, Integer size);

    /** The row with this id, or null. */
    T get(long id, Class<T> clazz);

    /** Inserts the entity and writes the generated id back into it. */
    T save(T entity);

    boolean update(T entity);

    /** Deletes by id alone. */
    boolean delete(T entity);
}
