/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.dal.db.annotation;

public enum SqlType {
    QUERY_ENTITY, QUERY_COUNT, DELETE
}
