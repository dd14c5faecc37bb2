/*
 * Maps entity objects to SQLite rows. TableInfo gives each class's table, columns and id field.
 * Write paths build ContentValues through putValue and find the target row through locate. Read
 * paths turn cursor columns back into fields through setFromCursor. Instances are cached per
 * database file path, and each remembers which tables it has checked and the rowid of every entity
 * it read with a rowid column or inserted. The begin, setSuccessful and end steps become real
 * SQLite transactions only after configAllowTransaction(true). Failures from SQLite or reflection
 * surface as DbException.
 */
package com.jd.mrd.network_common.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jd.mrd.network_common.xutils.db.sqlite.DbModelSelector;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.SqlInfo;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.db.table.DbModel;
import com.jd.mrd.network_common.xutils.db.table.TableInfo;
import com.jd.mrd.network_common.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 基于 Android SQLiteDatabase 的实体存取（ORM）。
 * 实体的表和列见 TableInfo（@Table / @Column / @Id）；表在第一次用到时建立，实体新增的列自动补上。
 * 所有值都作为 ? 参数传入。没有 @Id 的实体按 SQLite 的 rowid 识别：从库里读出或保存过的对象
 * 可以直接 update / delete。
 */
public class DbUtils {

    /**
     * 数据库版本变化时回调
     */
    public interface DbUpgradeListener {
        /**
         * Receives the instance under construction, so it can run SQL on the open database; the
         * stored version is still oldVersion during the call.
         */
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    /**
     * readEntity treats a result column with this name as the row's rowid rather than as a field.
     * Rows read without it get no rowid entry, so an entity without an id read that way cannot be
     * updated or deleted.
     */
    private static final String ROWID_ALIAS = "_xrowid_";

    /**
     * One instance per absolute database path, guarded by synchronizing on the map itself.
     */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;

    /**
     * False by default, so writes run without an explicit transaction unless
     * configAllowTransaction(true) is called.
     */
    private boolean allowTransaction;

    /**
     * Holds "table|class name" keys whose table this instance has created or brought up to date.
     * It is never cleared, so each class is checked once per instance.
     */
    private final Set<String> checkedTables = new HashSet<String>();

    /**
     * Holds the rowid of each entity that was read or inserted. Weak keys let an entry vanish with
     * its entity. Lookups use the entity's equals and hashCode, so equal entities share one entry,
     * and a hashCode that changes after storing no longer finds it.
     */
    private final Map<Object, Long> rowIds = Collections.synchronizedMap(new WeakHashMap<Object, Long>());

    private DbUtils(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        this.database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        int oldVersion = database.getVersion();
        // Example: a first open asking for version 2 finds 0 and just sets 2. A later open asking
        // for 3 calls onUpgrade(this, 2, 3), then sets 3. Asking for 1 after that also calls the
        // listener, with (3, 1).
        if (oldVersion != dbVersion) {
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(this, oldVersion, dbVersion);
            }
            database.setVersion(dbVersion);
        }
    }

    public static DbUtils create(Context context) {
        return create(context, "xUtils.db", 1, null);
    }

    public static DbUtils create(Context context, String dbName) {
        return create(context, dbName, 1, null);
    }

    /**
     * Uses the application context so a cached instance does not hold an Activity. An open
     * instance already cached for the path is returned as is, and dbVersion and listener are then
     * ignored; a closed one is replaced.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        synchronized (INSTANCES) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            String key = app.getDatabasePath(dbName).getAbsolutePath();
            DbUtils db = INSTANCES.get(key);
            if (db == null || !db.database.isOpen()) {
                db = new DbUtils(app, dbName, dbVersion, listener);
                INSTANCES.put(key, db);
            }
            return db;
        }
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    // ---------------------------------------------------------------- 表

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        String table = TableInfo.getTableName(entityType);
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
            return c.moveToFirst() && c.getInt(0) > 0;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 建表；表已存在时补上实体中新增的列
     */
    public synchronized void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo info = TableInfo.get(entityType);
        String table = info.getTableName();
        String key = table + "|" + entityType.getName();
        // Classes already checked skip the schema queries on every later write.
        if (checkedTables.contains(key)) {
            return;
        }
        try {
            if (!tableIsExist(entityType)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
                boolean first = true;
                for (Map.Entry<String, Field> e : info.getColumns().entrySet()) {
                    if (!first) {
                        sql.append(", ");
                    }
                    first = false;
                    sql.append('"').append(e.getKey()).append("\" ");
                    if (e.getValue() == info.getIdField()) {
                        // An auto-increment id becomes INTEGER PRIMARY KEY AUTOINCREMENT, which
                        // makes it the rowid itself; any other id keeps its mapped type plus
                        // PRIMARY KEY.
                        sql.append(info.isAutoIncrement() ? "INTEGER PRIMARY KEY AUTOINCREMENT" : TableInfo.sqlType(e.getValue().getType()) + " PRIMARY KEY");
                    } else {
                        sql.append(TableInfo.sqlType(e.getValue().getType()));
                    }
                }
                // A class with no columns still needs one, since SQLite rejects an empty column
                // list; firstColumn names the same placeholder.
                if (first) {
                    sql.append("\"_placeholder\" TEXT");
                }
                sql.append(')');
                execNonQuery(sql.toString());
            } else {
                Set<String> existing = new HashSet<String>();
                Cursor c = database.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
                try {
                    int idx = c.getColumnIndex("name");
                    while (c.moveToNext()) {
                        existing.add(c.getString(idx).toLowerCase(Locale.US));
                    }
                } finally {
                    c.close();
                }
                for (Map.Entry<String, Field> e : info.getColumns().entrySet()) {
                    if (!existing.contains(e.getKey().toLowerCase(Locale.US))) {
                        // Only missing columns are added. Existing columns are never dropped,
                        // renamed or retyped, and an added column holds NULL in old rows.
                        execNonQuery("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + e.getKey() + "\" " + TableInfo.sqlType(e.getValue().getType()));
                    }
                }
            }
            // Recorded only after success, so a failed check runs again on the next call.
            checkedTables.add(key);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    // ---------------------------------------------------------------- 增

    public void save(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        // With transactions off, these three calls do nothing and the insert commits alone. With
        // them on, a throwing insert skips setTransactionSuccessful, and endTransaction rolls it
        // back.
        beginTransaction();
        try {
            insert(entity);
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * With transactions on, one failing entity rolls back the whole list; with them off, rows
     * inserted before the failure stay.
     */
    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                insert(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        // Updates only when the entity has a usable id or recorded rowid and that row is still in
        // the table; otherwise inserts. Example: a non-auto id 5 absent from the table is inserted
        // with id 5, while an auto-increment id 0 with no recorded rowid is inserted as a new row.
        if (locate(entity, false) != null && existsRow(entity)) {
            update(entity);
        } else {
            save(entity);
        }
    }

    /**
     * Same as saveOrUpdate; no SQL REPLACE is issued.
     */
    public void replace(Object entity) throws DbException {
        saveOrUpdate(entity);
    }

    private void insert(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        TableInfo info = TableInfo.get(entity.getClass());
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> e : info.getColumns().entrySet()) {
            Field f = e.getValue();
            Object v = fieldValue(entity, f);
            // An auto-increment id left null or 0 is omitted so SQLite assigns it; such an id must
            // be numeric, as it is cast to Number.
            if (f == info.getIdField() && info.isAutoIncrement() && (v == null || ((Number) v).longValue() == 0)) {
                continue;
            }
            putValue(values, e.getKey(), v);
        }
        try {
            if (values.size() == 0) {
                // An insert with no values is not valid, so one column is set to NULL. That is the
                // id if there is one, which for INTEGER PRIMARY KEY yields a new rowid; otherwise
                // it is the first column.
                values.putNull(info.getIdField() != null ? info.getIdColumn() : firstColumn(info));
            }
            long rowId = database.insertOrThrow(quote(info.getTableName()), null, values);
            // Remembered so the entity can later be updated or deleted even without an id.
            rowIds.put(entity, rowId);
            if (info.getIdField() != null && info.isAutoIncrement()) {
                Field idf = info.getIdField();
                Object current = fieldValue(entity, idf);
                // The generated rowid is written into an empty id field, so after save an
                // auto-increment entity holds its id; an id that was already set is left as is.
                if (current == null || ((Number) current).longValue() == 0) {
                    setField(entity, idf, rowId);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    // ---------------------------------------------------------------- 改

    /**
     * 按主键（或读出时的行号）更新；给了列名时只更新这些列
     */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        if (entity == null) {
            return;
        }
        beginTransaction();
        try {
            // updateOne throws DbException when the entity has neither an id nor a recorded rowid,
            // and the transaction is then rolled back if enabled.
            updateOne(entity, updateColumnNames);
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Writes this entity's values into every row matching the where clause, with no transaction
     * and no locate step; a null builder or empty SQL updates all rows of the table. Example: a
     * clause matching three rows gives all three the same values.
     */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        if (entity == null) {
            return;
        }
        createTableIfNotExist(entity.getClass());
        TableInfo info = TableInfo.get(entity.getClass());
        ContentValues values = buildValues(entity, info, updateColumnNames);
        String where = whereBuilder == null ? null : whereBuilder.getSql();
        String[] args = whereBuilder == null ? null : toStrArgs(whereBuilder.getArgs());
        try {
            database.update(quote(info.getTableName()), values, TextUtils.isEmpty(where) ? null : where, args);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                updateOne(entity, updateColumnNames);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Each entity is applied to the same where clause in list order, so matching rows end with the
     * values of the last entity; nothing is wrapped in a transaction.
     */
    public void updateAll(List<?> entities, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        if (entities == null) {
            return;
        }
        for (Object entity : entities) {
            update(entity, whereBuilder, updateColumnNames);
        }
    }

    private void updateOne(Object entity, String... updateColumnNames) throws DbException {
        createTableIfNotExist(entity.getClass());
        TableInfo info = TableInfo.get(entity.getClass());
        Object[] key = locate(entity, true);
        ContentValues values = buildValues(entity, info, updateColumnNames);
        try {
            // key[0] is either the quoted id column or rowid, and the value is bound as its string
            // form.
            database.update(quote(info.getTableName()), values, key[0] + " = ?", new String[]{String.valueOf(key[1])});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Named columns are looked up through findField and written under the name as given; unknown
     * names and the id are skipped. Without names, every column but the id is written, so null
     * fields in the entity overwrite stored values.
     */
    private ContentValues buildValues(Object entity, TableInfo info, String... updateColumnNames) {
        ContentValues values = new ContentValues();
        if (updateColumnNames != null && updateColumnNames.length > 0) {
            for (String name : updateColumnNames) {
                Field f = info.findField(name);
                if (f != null && f != info.getIdField()) {
                    putValue(values, name, fieldValue(entity, f));
                }
            }
        } else {
            for (Map.Entry<String, Field> e : info.getColumns().entrySet()) {
                if (e.getValue() != info.getIdField()) {
                    putValue(values, e.getKey(), fieldValue(entity, e.getValue()));
                }
            }
        }
        return values;
    }

    // ---------------------------------------------------------------- 删

    public void delete(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        // A missing table means there is nothing to delete, and no table is created.
        if (!tableIsExist(entity.getClass())) {
            return;
        }
        TableInfo info = TableInfo.get(entity.getClass());
        Object[] key = locate(entity, true);
        try {
            database.delete(quote(info.getTableName()), key[0] + " = ?", new String[]{String.valueOf(key[1])});
            // The rowid entry is dropped so the entity no longer points at the deleted row.
            rowIds.remove(entity);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        if (!tableIsExist(entityType)) {
            return;
        }
        String where = whereBuilder == null ? null : whereBuilder.getSql();
        String[] args = whereBuilder == null ? null : toStrArgs(whereBuilder.getArgs());
        try {
            // A null builder or empty where SQL deletes every row; the table itself stays.
            database.delete(quote(TableInfo.getTableName(entityType)), TextUtils.isEmpty(where) ? null : where, args);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // delete opens no transaction itself, so with transactions on, either the whole list is
        // removed or, on a failure, none of it is.
        beginTransaction();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    // ---------------------------------------------------------------- 查

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) {
            return null;
        }
        // The caller's selector is changed to limit 1 and keeps that limit after the call.
        selector.limit(1);
        List<T> list = findAll(selector);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        List<T> result = new ArrayList<T>();
        // Never returns null: a missing table gives an empty list without creating the table.
        if (!tableIsExist(selector.getEntityType())) {
            return result;
        }
        Cursor c = execQuery(selector.toSqlInfo());
        try {
            while (c.moveToNext()) {
                // Each row becomes a new entity through readEntity, which also records the rowid
                // when the query returns it under ROWID_ALIAS.
                result.add((T) readEntity(selector.getEntityType(), c));
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            c.close();
        }
        return result;
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public DbModel findDbModelFirst(DbModelSelector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) {
            return null;
        }
        selector.limit(1);
        List<DbModel> list = findDbModelAll(selector);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Runs the SQL directly, without the table check, so a missing table raises DbException.
     */
    public DbModel findDbModelFirst(SqlInfo sqlInfo) throws DbException {
        List<DbModel> list = findDbModelAll(sqlInfo);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) {
            return new ArrayList<DbModel>();
        }
        return findDbModelAll(selector.toSqlInfo());
    }

    public List<DbModel> findDbModelAll(SqlInfo sqlInfo) throws DbException {
        List<DbModel> result = new ArrayList<DbModel>();
        Cursor c = execQuery(sqlInfo);
        try {
            while (c.moveToNext()) {
                DbModel model = new DbModel();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Every value is read as text, so numbers arrive as strings and SQL NULL as
                    // null; column names come from the query, including aliases.
                    model.add(c.getColumnName(i), c.isNull(i) ? null : c.getString(i));
                }
                result.add(model);
            }
        } finally {
            c.close();
        }
        return result;
    }

    public long count(Selector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) {
            return 0;
        }
        Cursor c = execQuery(selector.toCountSqlInfo());
        try {
            // An empty result counts as 0.
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    // ---------------------------------------------------------------- SQL

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        try {
            Object[] args = sqlInfo.getBindArgs();
            // An empty bind array selects the overload without arguments; getBindArgs must not
            // return null.
            if (args.length == 0) {
                database.execSQL(sqlInfo.getSql());
            } else {
                database.execSQL(sqlInfo.getSql(), args);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        try {
            String[] args = sqlInfo.getBindArgsAsStrArray();
            // Bind values are passed as strings; with no values, null is passed instead of an
            // empty array.
            return database.rawQuery(sqlInfo.getSql(), args.length == 0 ? null : args);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void close() {
        synchronized (INSTANCES) {
            // Removing the instance lets the next create for this path open a new one; code still
            // holding this instance then works against a closed database.
            INSTANCES.values().remove(this);
        }
        if (database.isOpen()) {
            database.close();
        }
    }

    // ---------------------------------------------------------------- 内部

    private void beginTransaction() {
        if (allowTransaction) {
            // These three helpers do nothing unless allowTransaction is true; an endTransaction
            // without setTransactionSuccessful rolls back the work done since beginTransaction.
            database.beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    /**
     * 找出实体在表里的位置：{列表达式, 值}。required 为 true 时找不到则抛异常，否则返回 null
     */
    private Object[] locate(Object entity, boolean required) throws DbException {
        TableInfo info = TableInfo.get(entity.getClass());
        if (info.getIdField() != null) {
            Object id = fieldValue(entity, info.getIdField());
            // An auto-increment id of 0 counts as empty, like null, because such an id has not
            // been assigned yet. Example: an entity with auto-increment id 0 that was read with
            // rowid 7 is located as {"rowid", 7}; with id 12 it is {quoted id column, 12}.
            boolean empty = id == null || (info.isAutoIncrement() && ((Number) id).longValue() == 0);
            if (!empty) {
                return new Object[]{quote(info.getIdColumn()), id};
            }
        }
        Long rowId = rowIds.get(entity);
        if (rowId != null) {
            return new Object[]{"rowid", rowId};
        }
        if (required) {
            throw new DbException("this entity[" + entity.getClass().getName() + "] has no id and was not read from or saved to the database");
        }
        return null;
    }

    private boolean existsRow(Object entity) throws DbException {
        if (!tableIsExist(entity.getClass())) {
            return false;
        }
        // Without an id or recorded rowid the row is treated as absent.
        Object[] key = locate(entity, false);
        if (key == null) {
            return false;
        }
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT COUNT(*) FROM " + quote(TableInfo.getTableName(entity.getClass())) + " WHERE " + key[0] + " = ?",
                    new String[]{String.valueOf(key[1])});
            return c.moveToFirst() && c.getInt(0) > 0;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private Object readEntity(Class<?> entityType, Cursor c) throws Exception {
        // Needs a no-argument constructor of any visibility; result columns that match no field
        // are skipped.
        Object entity = newInstance(entityType);
        TableInfo info = TableInfo.get(entityType);
        Long rowId = null;
        for (int i = 0; i < c.getColumnCount(); i++) {
            String name = c.getColumnName(i);
            if (ROWID_ALIAS.equals(name)) {
                rowId = c.getLong(i);
                continue;
            }
            Field f = info.findField(name);
            if (f == null) {
                continue;
            }
            setFromCursor(entity, f, c, i);
        }
        // recorded once the fields are set: the map's key is hashed by the entity's own hashCode
        if (rowId != null) {
            rowIds.put(entity, rowId);
        }
        return entity;
    }

    private static Object newInstance(Class<?> type) throws Exception {
        // setAccessible lets private constructors be used; a class without a no-argument
        // constructor throws NoSuchMethodException.
        Constructor<?> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }

    private static String firstColumn(TableInfo info) {
        // Returns the first key in the iteration order of getColumns, or the placeholder that
        // createTableIfNotExist gives a class without columns.
        for (String name : info.getColumns().keySet()) {
            return name;
        }
        return "_placeholder";
    }

    private static String quote(String name) {
        // Double quotes let reserved words such as order serve as table or column names.
        return "\"" + name + "\"";
    }

    private static Object fieldValue(Object entity, Field f) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            // An inaccessible field reads as null and is stored as NULL.
            return null;
        }
    }

    private static void setField(Object entity, Field f, long value) {
        try {
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) {
                // int and Integer fields get the value narrowed to int, so a rowid above
                // Integer.MAX_VALUE wraps; other id types receive a boxed Long.
                f.set(entity, (int) value);
            } else {
                f.set(entity, value);
            }
        } catch (IllegalAccessException e) {
            // 不可写时保持原值
        }
    }

    private static void putValue(ContentValues values, String column, Object v) {
        if (v == null) {
            values.putNull(column);
        } else if (v instanceof Boolean) {
            // Booleans are stored as 1 or 0 and dates as epoch milliseconds, matching how
            // setFromCursor reads them back; any other unlisted type, such as a Character or an
            // enum, is stored as its toString text.
            values.put(column, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Integer) {
            values.put(column, (Integer) v);
        } else if (v instanceof Long) {
            values.put(column, (Long) v);
        } else if (v instanceof Short) {
            values.put(column, (Short) v);
        } else if (v instanceof Byte) {
            values.put(column, (Byte) v);
        } else if (v instanceof Double) {
            values.put(column, (Double) v);
        } else if (v instanceof Float) {
            values.put(column, (Float) v);
        } else if (v instanceof byte[]) {
            values.put(column, (byte[]) v);
        } else if (v instanceof Date) {
            values.put(column, ((Date) v).getTime());
        } else {
            values.put(column, v.toString());
        }
    }

    private static void setFromCursor(Object entity, Field f, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        boolean isNull = c.isNull(i);
        if (isNull) {
            // SQL NULL sets wrapper fields to null but leaves primitive fields at whatever the
            // constructor gave them.
            if (!t.isPrimitive()) {
                f.set(entity, null);
            }
            return;
        }
        if (t == String.class) {
            f.set(entity, c.getString(i));
        } else if (t == int.class || t == Integer.class) {
            // Integer types go through parseLong and are then narrowed, so stored text "12.7"
            // reads as 12 and an out-of-range value wraps.
            f.set(entity, (int) parseLong(c, i));
        } else if (t == long.class || t == Long.class) {
            f.set(entity, parseLong(c, i));
        } else if (t == short.class || t == Short.class) {
            f.set(entity, (short) parseLong(c, i));
        } else if (t == byte.class || t == Byte.class) {
            f.set(entity, (byte) parseLong(c, i));
        } else if (t == boolean.class || t == Boolean.class) {
            String s = c.getString(i);
            // True only for "1" or, ignoring case, "true"; anything else is false.
            f.set(entity, "1".equals(s) || "true".equalsIgnoreCase(s));
        } else if (t == double.class || t == Double.class) {
            f.set(entity, parseDouble(c, i));
        } else if (t == float.class || t == Float.class) {
            f.set(entity, (float) parseDouble(c, i));
        } else if (t == byte[].class) {
            f.set(entity, c.getBlob(i));
        } else if (t == Date.class) {
            f.set(entity, new Date(parseLong(c, i)));
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            // An empty string leaves the field unchanged; field types not listed here are never
            // set.
            if (s != null && s.length() > 0) {
                f.set(entity, s.charAt(0));
            }
        }
    }

    /**
     * Reads via text: "42" gives 42; "12.7" fails Long parsing and falls back to Double, giving
     * 12; empty, null or non-numeric text gives 0.
     */
    private static long parseLong(Cursor c, int i) {
        String s = c.getString(i);
        if (s == null || s.length() == 0) {
            return 0;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * Empty, null or non-numeric text reads as 0.
     */
    private static double parseDouble(Cursor c, int i) {
        String s = c.getString(i);
        if (s == null || s.length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A null or empty argument list becomes null so the SQLite call binds nothing; null elements
     * stay null.
     */
    private static String[] toStrArgs(List<Object> args) {
        if (args == null || args.isEmpty()) {
            return null;
        }
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            Object o = args.get(i);
            out[i] = o == null ? null : o.toString();
        }
        return out;
    }
}
