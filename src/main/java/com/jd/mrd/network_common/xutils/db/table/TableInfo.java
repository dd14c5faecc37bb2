/*
 * Uses reflection to work out, once for each entity class, the table name, an ordered map from
 * column name to field, and the primary key, then caches the result. Fields are walked from the
 * topmost superclass down, so inherited columns come first, and each kept field is made accessible
 * for later reads and writes. Column names are compared without regard to case to drop duplicates,
 * the first field seen wins, and findField looks names up the same way. sqlType maps a Java type
 * to the SQLite column type used for it.
 */
package com.jd.mrd.network_common.xutils.db.table;

import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;
import com.jd.mrd.network_common.xutils.db.annotation.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 实体类与表的对应：表名来自 @Table（没有时用类的简单名），列是标了 @Column / @Id 的字段
 * （含父类的），@Id 字段为主键，int/long 时自增。
 */
public class TableInfo {

    /**
     * Entries are never removed, so each class is inspected once for the life of the process;
     * access it only through the synchronized get.
     */
    private static final Map<Class<?>, TableInfo> CACHE = new HashMap<Class<?>, TableInfo>();

    private final String tableName;

    private final Field idField;

    private final String idColumn;

    private final boolean autoIncrement;

    private final LinkedHashMap<String, Field> columns = new LinkedHashMap<String, Field>();

    /**
     * Keyed by the name lower-cased with Locale.US, so "UserName" and "username" count as one
     * column whatever the default locale's case rules are.
     */
    private final Map<String, Field> lowerColumns = new HashMap<String, Field>();

    private TableInfo(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        tableName = table != null && table.name().length() > 0 ? table.name() : clazz.getSimpleName();
        Field id = null;
        String idCol = null;
        List<Class<?>> chain = new ArrayList<Class<?>>();
        // Collects the class and its superclasses up to but not including Object; the list is then
        // reversed so superclass fields are read first.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        Collections.reverse(chain);
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // Static, synthetic and @Transient fields are skipped, and so, below, are fields
                // that have neither @Id nor @Column.
                if (Modifier.isStatic(mod) || f.isSynthetic() || f.getAnnotation(Transient.class) != null) {
                    continue;
                }
                Id idAnn = f.getAnnotation(Id.class);
                Column colAnn = f.getAnnotation(Column.class);
                if (idAnn == null && colAnn == null) {
                    continue;
                }
                String name;
                // A non-empty @Id column name wins over a non-empty @Column name, and the field
                // name is used when neither gives one.
                if (idAnn != null && idAnn.column().length() > 0) {
                    name = idAnn.column();
                } else if (colAnn != null && colAnn.column().length() > 0) {
                    name = colAnn.column();
                } else {
                    name = f.getName();
                }
                f.setAccessible(true);
                // Only the first @Id found, starting from the topmost class, becomes the key; a
                // later @Id field is treated as an ordinary column.
                if (idAnn != null && id == null) {
                    id = f;
                    idCol = name;
                }
                // A field whose name differs only in case from one already taken is dropped; for
                // example, with an inherited "Name", a subclass field "name" is ignored.
                if (!lowerColumns.containsKey(name.toLowerCase(Locale.US))) {
                    columns.put(name, f);
                    lowerColumns.put(name.toLowerCase(Locale.US), f);
                }
            }
        }
        idField = id;
        idColumn = idCol;
        Class<?> t = id == null ? null : id.getType();
        // Only int or long keys, primitive or boxed, are auto-increment; a class without an @Id
        // gets false.
        autoIncrement = t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    public static synchronized TableInfo get(Class<?> clazz) {
        TableInfo info = CACHE.get(clazz);
        if (info == null) {
            info = new TableInfo(clazz);
            CACHE.put(clazz, info);
        }
        return info;
    }

    public static String getTableName(Class<?> clazz) {
        return get(clazz).tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public Field getIdField() {
        return idField;
    }

    public String getIdColumn() {
        return idColumn;
    }

    public boolean isAutoIncrement() {
        return autoIncrement;
    }

    /**
     * 列名 -&gt; 字段（含主键列）
     */
    public LinkedHashMap<String, Field> getColumns() {
        return columns;
    }

    /**
     * 按列名找字段（不分大小写）
     */
    public Field findField(String columnName) {
        return columnName == null ? null : lowerColumns.get(columnName.toLowerCase(Locale.US));
    }

    /**
     * 字段对应的 SQLite 类型
     */
    public static String sqlType(Class<?> t) {
        // Booleans and dates map to INTEGER, matching SqlValue's 1/0 and milliseconds. Float and
        // double map to REAL, byte[] to BLOB, and everything else, including char, enums and
        // String, to TEXT.
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || java.util.Date.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }
}
