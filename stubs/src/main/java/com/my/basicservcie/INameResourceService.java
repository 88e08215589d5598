/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.basicservcie;

/** A resource (a client, a service) looked up by its configured name. */
public interface INameResourceService<T> {
    T get(String name) throws Exception;
}
