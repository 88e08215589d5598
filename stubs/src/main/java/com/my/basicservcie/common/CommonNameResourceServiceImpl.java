/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.basicservcie.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.my.basicservcie.INameResourceService;

/** Loads each name once through its loader and keeps what it built; a null is not kept. */
public class CommonNameResourceServiceImpl<T> implements INameResourceService<T> {

    private final ServiceLoader<T> loader;
    private final Map<String, T> resources = new ConcurrentHashMap<>();

    public CommonNameResourceServiceImpl(ServiceLoader<T> loader) {
        this.loader = loader;
    }

    @Override
    public T get(String name) throws Exception {
        T resource = resources.get(name);
        if (resource == null) {
            synchronized (this) {
                resource = resources.get(name);
                if (resource == null) {
                    resource = loader.load(name);
                    if (resource != null) {
                        resources.put(name, resource);
                    }
                }
            }
        }
        return resource;
    }
}
