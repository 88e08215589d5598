/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.dal.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Dao {
    Class<?> entityClass();
}
