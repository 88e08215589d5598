/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.dal.db;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.sql.DataSource;

import com.google.common.base.Joiner;
import com.google.common.primitives.Primitives;
import com.my.dal.db.annotation.Sql;
import com.my.dal.db.annotation.SqlParam;

/**
 * The implementation behind every DAO interface: the {@link IDao} members and the {@link Sql}
 * methods, over JDBC. Columns are the entity's bean properties, named by {@code @Column} on the
 * getter or else by the property name; {@code @Transient} getters are left out.
 */
public class JdbcDao implements InvocationHandler {

    private static final Pattern PARAM = Pattern.compile(":(\\w+)");

    private final DataSource dataSource;
    private final Class<?> entityClass;
    private final String table;
    /** column name (case-insensitive) to property */
    private final Map<String, PropertyDescriptor> columns = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public JdbcDao(DataSource dataSource, Class<?> entityClass) {
        this.dataSource = dataSource;
        this.entityClass = entityClass;
        Table t = entityClass.getAnnotation(Table.class);
        this.table = "`" + (t != null && !t.name().isEmpty() ? t.name() : entityClass.getSimpleName()) + "`";
        try {
            for (PropertyDescriptor p : Introspector.getBeanInfo(entityClass, Object.class).getPropertyDescriptors()) {
                Method getter = p.getReadMethod();
                if (getter == null || p.getWriteMethod() == null || getter.isAnnotationPresent(Transient.class)) {
                    continue;
                }
                Column c = getter.getAnnotation(Column.class);
                columns.put(c != null && !c.name().isEmpty() ? c.name() : p.getName(), p);
            }
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException(entityClass.getName(), e);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        Sql sql = method.getAnnotation(Sql.class);
        if (sql != null) {
            return runSql(sql, method, args);
        }
        switch (method.getName()) {
            case "find":
                return find(args[0], null, (Integer) args[1], (Integer) args[2]);
            case "find2":
                return find(args[0], (String) args[1], (Integer) args[2], (Integer) args[3]);
            case "get":
                List<Object> list = query(select() + " WHERE `id` = ?", Collections.singletonList(args[0]));
                return list.isEmpty() ? null : list.get(0);
            case "save":
                return save(args[0]);
            case "update":
                return update(args[0]);
            case "delete":
                return execute("DELETE FROM " + table + " WHERE `id` = ?", Collections.singletonList(read("id", args[0]))) > 0;
            default:
                throw new UnsupportedOperationException(method.toString());
        }
    }

    private List<Object> find(Object param, String orderBy, Integer from, Integer size) {
        StringBuilder sql = new StringBuilder(select());
        List<Object> values = new ArrayList<>();
        String sep = " WHERE ";
        for (String column : columns.keySet()) {
            Object v = read(column, param);
            if (v != null) {
                sql.append(sep).append('`').append(column).append("` = ?");
                values.add(v);
                sep = " AND ";
            }
        }
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (size != null) {
            sql.append(" LIMIT ?, ?");
            values.add(from == null ? 0 : from);
            values.add(size);
        }
        return query(sql.toString(), values);
    }

    private Object save(Object entity) {
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String column : columns.keySet()) {
            Object v = read(column, entity);
            if (v != null) {
                names.add("`" + column + "`");
                values.add(v);
            }
        }
        String sql = "INSERT INTO " + table + " (" + Joiner.on(", ").join(names) + ") VALUES ("
                + Joiner.on(", ").join(Collections.nCopies(names.size(), "?")) + ")";
        try (Connection c = dataSource.getConnection();
             PreparedStatement ps = prepare(c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS), values)) {
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                if (keys.next()) {
                    write(columns.get("id"), entity, keys.getObject(1));
                }
            }
            return entity;
        } catch (SQLException e) {
            throw new RuntimeException(sql, e);
        }
    }

    private boolean update(Object entity) {
        List<String> sets = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String column : columns.keySet()) {
            // the id sets itself too, so an entity of nothing but its id still makes a statement
            sets.add("`" + column + "` = ?");
            values.add(read(column, entity));
        }
        values.add(read("id", entity));
        return execute("UPDATE " + table + " SET " + Joiner.on(", ").join(sets) + " WHERE `id` = ?", values) > 0;
    }

    private Object runSql(Sql sql, Method method, Object[] args) {
        Map<String, Object> named = new TreeMap<>();
        Parameter[] params = method.getParameters();
        for (int i = 0; i < params.length; i++) {
            named.put(params[i].getAnnotation(SqlParam.class).value(), args[i]);
        }
        List<Object> values = new ArrayList<>();
        Matcher m = PARAM.matcher(sql.condition());
        StringBuffer condition = new StringBuffer();
        while (m.find()) {
            values.add(named.get(m.group(1)));
            m.appendReplacement(condition, "?");
        }
        m.appendTail(condition);
        switch (sql.type()) {
            case DELETE:
                return execute("DELETE FROM " + table + condition, values);
            case QUERY_COUNT:
                List<Object> row = query("SELECT " + sql.columns() + " FROM " + table + condition, values, true);
                return convert(row.isEmpty() ? 0 : row.get(0), method.getReturnType());
            default:
                String select = sql.columns().trim().isEmpty() ? select() : "SELECT " + sql.columns() + " FROM " + table;
                return query(select + condition, values);
        }
    }

    private String select() {
        List<String> names = new ArrayList<>();
        for (String column : columns.keySet()) {
            names.add("`" + column + "`");
        }
        return "SELECT " + Joiner.on(", ").join(names) + " FROM " + table;
    }

    private List<Object> query(String sql, List<Object> values) {
        return query(sql, values, false);
    }

    /** The entities the query gives, or with {@code firstColumn} the value of each row's first column. */
    private List<Object> query(String sql, List<Object> values, boolean firstColumn) {
        try (Connection c = dataSource.getConnection();
             PreparedStatement ps = prepare(c.prepareStatement(sql), values);
             ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            List<Object> list = new ArrayList<>();
            while (rs.next()) {
                if (firstColumn) {
                    list.add(rs.getObject(1));
                    continue;
                }
                Object entity = entityClass.getDeclaredConstructor().newInstance();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    PropertyDescriptor p = columns.get(md.getColumnLabel(i));
                    if (p != null) {
                        write(p, entity, rs.getObject(i));
                    }
                }
                list.add(entity);
            }
            return list;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new RuntimeException(sql, e);
        }
    }

    private int execute(String sql, List<Object> values) {
        try (Connection c = dataSource.getConnection(); PreparedStatement ps = prepare(c.prepareStatement(sql), values)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(sql, e);
        }
    }

    private static PreparedStatement prepare(PreparedStatement ps, List<Object> values) throws SQLException {
        for (int i = 0; i < values.size(); i++) {
            ps.setObject(i + 1, values.get(i));
        }
        return ps;
    }

    private Object read(String column, Object entity) {
        try {
            return columns.get(column).getReadMethod().invoke(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(column, e);
        }
    }

    private static void write(PropertyDescriptor p, Object entity, Object value) {
        try {
            p.getWriteMethod().invoke(entity, convert(value, p.getPropertyType()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(p.getName(), e);
        }
    }

    /** A column value as the property's type: numbers narrowed or widened, anything to text. */
    static Object convert(Object v, Class<?> type) {
        Class<?> t = Primitives.wrap(type);
        if (v == null || t.isInstance(v)) {
            return v;
        }
        if (v instanceof Boolean) {
            v = (Boolean) v ? 1 : 0;
        }
        if (t == String.class) {
            return v.toString();
        }
        Number n = (Number) v;
        if (t == Long.class) {
            return n.longValue();
        } else if (t == Integer.class) {
            return n.intValue();
        } else if (t == Double.class) {
            return n.doubleValue();
        } else if (t == Float.class) {
            return n.floatValue();
        } else if (t == Short.class) {
            return n.shortValue();
        } else if (t == Byte.class) {
            return n.byteValue();
        } else if (t == Boolean.class) {
            return n.intValue() != 0;
        } else if (t == BigDecimal.class) {
            return new BigDecimal(n.toString());
        }
        return v;
    }
}
