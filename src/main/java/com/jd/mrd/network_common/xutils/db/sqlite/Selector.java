/*
 * Builds SELECT and COUNT statements for the table of one entity class, whose name is looked up
 * once at construction. Condition calls feed a single WhereBuilder, orderBy entries collect in a
 * list, and limit and offset are plain ints. toSqlInfo and toCountSqlInfo render these into a
 * SqlInfo. groupBy and select hand this same object to a DbModelSelector, which reuses appendTail
 * and appendOrderAndLimit so that its GROUP BY sits between them.
 */
package com.jd.mrd.network_common.xutils.db.sqlite;

import com.jd.mrd.network_common.xutils.db.table.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询实体：Selector.from(X.class).where(...).and(...).orderBy(...).limit(n)。
 * select(...) 只查部分列，得到 DbModelSelector。
 */
public class Selector {

    protected final Class<?> entityType;

    protected final String tableName;

    /**
     * Null until a condition is set; where() creates an empty one on demand for and, or and expr.
     */
    protected WhereBuilder whereBuilder;

    protected final List<String> orderBy = new ArrayList<String>();

    protected int limit = 0;

    protected int offset = 0;

    protected Selector(Class<?> entityType) {
        this.entityType = entityType;
        this.tableName = TableInfo.getTableName(entityType);
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getTableName() {
        return tableName;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    /**
     * Both where overloads replace any builder already set, so conditions added earlier through
     * and, or or expr are dropped; call where first.
     */
    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        this.whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        where().and(columnName, op, value);
        return this;
    }

    public Selector and(WhereBuilder where) {
        where().and(where);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        where().or(columnName, op, value);
        return this;
    }

    public Selector or(WhereBuilder where) {
        where().or(where);
        return this;
    }

    public Selector expr(String expr) {
        where().expr(expr);
        return this;
    }

    public Selector expr(String columnName, String op, Object value) {
        where().expr(columnName, op, value);
        return this;
    }

    public DbModelSelector groupBy(String columnName) {
        return new DbModelSelector(this, columnName);
    }

    public DbModelSelector select(String... columnExpressions) {
        return new DbModelSelector(this, columnExpressions);
    }

    /**
     * 升序排列；参数原样写入 ORDER BY
     */
    public Selector orderBy(String columnName) {
        orderBy.add(columnName);
        return this;
    }

    /**
     * For example, orderBy("age", true) adds "age DESC"; entries render in call order, separated
     * by commas.
     */
    public Selector orderBy(String columnName, boolean desc) {
        orderBy.add(columnName + (desc ? " DESC" : " ASC"));
        return this;
    }

    /**
     * Zero or less means no LIMIT clause.
     */
    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Rendered only together with a positive limit: limit(10).offset(20) gives LIMIT 10 OFFSET 20,
     * while an offset alone is dropped.
     */
    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    private WhereBuilder where() {
        if (whereBuilder == null) {
            whereBuilder = WhereBuilder.b();
        }
        return whereBuilder;
    }

    /**
     * WHERE / ORDER BY / LIMIT 部分，参数加入 info
     */
    void appendTail(StringBuilder sql, SqlInfo info, boolean withOrderAndLimit) {
        // An empty builder adds nothing, so no bare WHERE appears; its args go into info in
        // builder order.
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sql.append(" WHERE ").append(whereBuilder.getSql());
            for (Object o : whereBuilder.getArgs()) {
                info.addBindArg(o);
            }
        }
    }

    void appendOrderAndLimit(StringBuilder sql) {
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(orderBy.get(i));
            }
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
    }

    /**
     * 查出全部列（另加行号列 _xrowid_）
     */
    public SqlInfo toSqlInfo() {
        SqlInfo info = new SqlInfo();
        StringBuilder sql = new StringBuilder("SELECT rowid AS _xrowid_, * FROM \"").append(tableName).append('"');
        appendTail(sql, info, true);
        // ORDER BY and LIMIT follow WHERE, as SQLite's grammar requires.
        appendOrderAndLimit(sql);
        info.setSql(sql.toString());
        return info;
    }

    /**
     * 计数
     */
    public SqlInfo toCountSqlInfo() {
        SqlInfo info = new SqlInfo();
        // Counting ignores ORDER BY, LIMIT and OFFSET; only the WHERE conditions narrow the count.
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM \"").append(tableName).append('"');
        appendTail(sql, info, false);
        info.setSql(sql.toString());
        return info;
    }

    @Override
    public String toString() {
        return toSqlInfo().getSql();
    }
}
