/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.dal.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A statement on the DAO's table: {@code SELECT <columns> FROM <table> <condition>} or {@code DELETE FROM <table> <condition>}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Sql {
    SqlType type();

    /** Blank for every mapped column. */
    String columns() default "";

    /** Appended verbatim; {@code :name} marks a {@link SqlParam}. */
    String condition() default "";
}
