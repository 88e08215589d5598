/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.basicservcie.common;

/** Builds the resource for a name; null when the name's type builds none. */
public abstract class ServiceLoader<T> {
    public abstract T load(String key) throws Exception;
}
