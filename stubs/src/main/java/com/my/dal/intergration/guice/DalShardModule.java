/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.dal.intergration.guice;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.mariadb.jdbc.MariaDbDataSource;

import com.google.common.io.ByteStreams;
import com.google.inject.AbstractModule;
import com.google.inject.Binder;
import com.google.inject.Provider;
import com.google.inject.Provides;
import com.google.inject.Scopes;
import com.google.inject.Singleton;
import com.google.inject.multibindings.Multibinder;
import com.my.dal.db.IDao;
import com.my.dal.db.JdbcDao;
import com.my.dal.db.annotation.Dao;

/**
 * The data layer. Its static members register entities and bind DAO interfaces to {@link JdbcDao}
 * proxies; an instance is the module that gives them their MariaDB {@link DataSource}, built from
 * the settings (system properties) db.host, db.port, db.name, db.user and db.password, which
 * default to this machine's server, and that runs the given schema resources on it first.
 */
public class DalShardModule extends AbstractModule {

    private final String[] schemaResources;

    public DalShardModule(String... schemaResources) {
        this.schemaResources = schemaResources;
    }

    @SuppressWarnings("rawtypes")
    public static Multibinder<Class> createEntityClassMutilbinder(Binder binder) {
        return Multibinder.newSetBinder(binder, Class.class);
    }

    public static <D extends IDao<?>> void bindDao(Binder binder, final Class<D> daoInterface) {
        final Provider<DataSource> dataSource = binder.getProvider(DataSource.class);
        final Class<?> entityClass = daoInterface.getAnnotation(Dao.class).entityClass();
        binder.bind(daoInterface).toProvider(new Provider<D>() {
            @Override
            public D get() {
                return daoInterface.cast(Proxy.newProxyInstance(daoInterface.getClassLoader(),
                        new Class<?>[] {daoInterface}, new JdbcDao(dataSource.get(), entityClass)));
            }
        }).in(Scopes.SINGLETON);
    }

    @Provides
    @Singleton
    DataSource dataSource() throws SQLException, IOException {
        MariaDbDataSource ds = new MariaDbDataSource("jdbc:mariadb://" + System.getProperty("db.host", "127.0.0.1") + ":"
                + System.getProperty("db.port", "3306") + "/" + System.getProperty("db.name", "test"));
        ds.setUser(System.getProperty("db.user", "root"));
        ds.setPassword(System.getProperty("db.password", ""));
        try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
            for (String resource : schemaResources) {
                try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource)) {
                    String script = new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
                    for (String statement : script.replaceAll("(?m)^\\s*--.*$", "").split(";")) {
                        if (!statement.trim().isEmpty()) {
                            st.execute(statement);
                        }
                    }
                }
            }
        }
        return ds;
    }
}
