/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.mycommon.service;

import com.google.inject.AbstractModule;
import com.google.inject.Scopes;

public abstract class ServiceModule extends AbstractModule {

    /** Binds the interface to its implementation as a singleton: the implementations keep state. */
    protected <T> void bindService(Class<T> iface, Class<? extends T> impl) {
        bind(iface).to(impl).in(Scopes.SINGLETON);
    }
}
