/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.basicservcie.intergration.guice;

import java.lang.annotation.Annotation;

import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.Provider;
import com.google.inject.Scopes;
import com.google.inject.util.Types;
import com.my.basicservcie.INameResourceService;

public abstract class BasicServiceModule extends AbstractModule {

    /** Binds {@code @annotation INameResourceService<iface>} to the provider, as a singleton. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <T> void bindBasicService(Class<? extends Annotation> annotation, Class<T> iface,
            Class<? extends Provider<? extends INameResourceService<T>>> providerClass) {
        Key key = Key.get(Types.newParameterizedType(INameResourceService.class, iface), annotation);
        bind(key).toProvider((Class) providerClass).in(Scopes.SINGLETON);
    }
}
