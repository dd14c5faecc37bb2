/*
 * Builds a SELECT for chosen columns, or a grouped query, over one entity's table. It wraps a
 * Selector and hands every where, and, or, expr, orderBy, limit and offset call to it, so that
 * Selector's state is changed in place. Only the column list, the GROUP BY column and the HAVING
 * builder live here. toSqlInfo joins both halves in SQL clause order and collects the bind
 * arguments in the same order as their placeholders.
 */
package com.jd.mrd.network_common.xutils.db.sqlite;

/**
 * 只查部分列（或分组）的查询，结果是 DbModel。列表达式原样写入 SQL。
 */
public class DbModelSelector {

    private String[] columnExpressions;

    private String groupByColumnName;

    private WhereBuilder having;

    /**
     * Holds WHERE, ORDER BY, LIMIT and the table name; when it is passed in from Selector.groupBy
     * or select, it is the caller's own object, not a copy.
     */
    private final Selector selector;

    private DbModelSelector(Class<?> entityType) {
        selector = Selector.from(entityType);
    }

    /**
     * Reached from Selector.groupBy; columnExpressions stays null, so the group column becomes the
     * selected column unless select is called later.
     */
    protected DbModelSelector(Selector selector, String groupByColumnName) {
        this.selector = selector;
        this.groupByColumnName = groupByColumnName;
    }

    protected DbModelSelector(Selector selector, String[] columnExpressions) {
        this.selector = selector;
        this.columnExpressions = columnExpressions;
    }

    public static DbModelSelector from(Class<?> entityType) {
        return new DbModelSelector(entityType);
    }

    public Class<?> getEntityType() {
        return selector.getEntityType();
    }

    public DbModelSelector where(WhereBuilder whereBuilder) {
        selector.where(whereBuilder);
        return this;
    }

    public DbModelSelector where(String columnName, String op, Object value) {
        selector.where(columnName, op, value);
        return this;
    }

    public DbModelSelector and(String columnName, String op, Object value) {
        selector.and(columnName, op, value);
        return this;
    }

    public DbModelSelector and(WhereBuilder where) {
        selector.and(where);
        return this;
    }

    public DbModelSelector or(String columnName, String op, Object value) {
        selector.or(columnName, op, value);
        return this;
    }

    public DbModelSelector or(WhereBuilder where) {
        selector.or(where);
        return this;
    }

    public DbModelSelector expr(String expr) {
        selector.expr(expr);
        return this;
    }

    public DbModelSelector groupBy(String columnName) {
        this.groupByColumnName = columnName;
        return this;
    }

    /**
     * Written into the SQL only when a non-empty GROUP BY column is also set; otherwise it is
     * ignored.
     */
    public DbModelSelector having(WhereBuilder whereBuilder) {
        this.having = whereBuilder;
        return this;
    }

    public DbModelSelector select(String... columnExpressions) {
        this.columnExpressions = columnExpressions;
        return this;
    }

    public DbModelSelector orderBy(String columnName) {
        selector.orderBy(columnName);
        return this;
    }

    public DbModelSelector orderBy(String columnName, boolean desc) {
        selector.orderBy(columnName, desc);
        return this;
    }

    public DbModelSelector limit(int limit) {
        selector.limit(limit);
        return this;
    }

    public DbModelSelector offset(int offset) {
        selector.offset(offset);
        return this;
    }

    public SqlInfo toSqlInfo() {
        SqlInfo info = new SqlInfo();
        StringBuilder sql = new StringBuilder("SELECT ");
        // The columns come from the explicit list first, then the group column, then *. For
        // example, select("name","count(*)") gives SELECT name,count(*), and groupBy("name") alone
        // gives SELECT name.
        if (columnExpressions != null && columnExpressions.length > 0) {
            for (int i = 0; i < columnExpressions.length; i++) {
                if (i > 0) {
                    sql.append(',');
                }
                sql.append(columnExpressions[i]);
            }
        } else if (groupByColumnName != null && groupByColumnName.length() > 0) {
            sql.append(groupByColumnName);
        } else {
            sql.append('*');
        }
        sql.append(" FROM \"").append(selector.getTableName()).append('"');
        // WHERE must come before GROUP BY, so the tail is split: the conditions and their args go
        // in now, and ORDER BY and LIMIT come after HAVING.
        selector.appendTail(sql, info, false);
        if (groupByColumnName != null && groupByColumnName.length() > 0) {
            sql.append(" GROUP BY ").append(groupByColumnName);
            if (having != null && having.getWhereItemSize() > 0) {
                sql.append(" HAVING ").append(having.getSql());
                // HAVING args are added after the WHERE args, matching the order of their ? marks
                // in the SQL.
                for (Object o : having.getArgs()) {
                    info.addBindArg(o);
                }
            }
        }
        selector.appendOrderAndLimit(sql);
        info.setSql(sql.toString());
        return info;
    }

    @Override
    public String toString() {
        return toSqlInfo().getSql();
    }
}
