/*
 * Builds the text of a WHERE condition together with its bound arguments, and keeps the two in
 * step. Each appended condition writes its ? placeholders into sql and adds the matching values,
 * converted by SqlValue.toDb, to args in the same order. Conditions are joined with AND or OR, and
 * the first item gets no joiner. A nested builder is wrapped in parentheses and its arguments are
 * copied in. itemCount decides whether a joiner is needed. After building, callers read getSql and
 * getArgs and must bind the args in list order.
 */
package com.jd.mrd.network_common.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * WHERE 条件。值都作为 ? 参数；列名和 expr 原样写入 SQL。
 * 支持 = != &lt; &gt; &lt;= &gt;= LIKE IN / NOT IN（数组或集合）BETWEEN（两个值）；值为 null 时 = 为 IS NULL，!= 为 IS NOT NULL。
 */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();

    private final List<Object> args = new ArrayList<Object>();

    /**
     * Number of top-level items appended so far, where a nested group counts as one; while it is
     * zero, the next and/or call writes no joiner.
     */
    private int itemCount;

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.appendCondition(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        // For example, b().and("age", ">", 3).and("name", "=", null) gives "age > ? AND name IS
        // NULL" with args [3].
        appendCondition(itemCount == 0 ? null : "AND", columnName, op, value);
        return this;
    }

    public WhereBuilder and(WhereBuilder where) {
        appendGroup(itemCount == 0 ? null : "AND", where);
        return this;
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        appendCondition(itemCount == 0 ? null : "OR", columnName, op, value);
        return this;
    }

    public WhereBuilder or(WhereBuilder where) {
        appendGroup(itemCount == 0 ? null : "OR", where);
        return this;
    }

    /**
     * 原样追加一段 SQL（不带参数）
     */
    public WhereBuilder expr(String expr) {
        // No joiner is written, so the caller must put any AND/OR in the text itself; it still
        // counts as an item, so later and/or calls add their joiner.
        sql.append(' ').append(expr);
        itemCount++;
        return this;
    }

    public WhereBuilder expr(String columnName, String op, Object value) {
        // Unlike and/or, this writes no joiner even when items already exist.
        appendCondition(null, columnName, op, value);
        return this;
    }

    public int getWhereItemSize() {
        return itemCount;
    }

    /**
     * 条件 SQL（不含 WHERE）
     */
    public String getSql() {
        // trim removes the leading space that every append starts with.
        return sql.toString().trim();
    }

    public List<Object> getArgs() {
        // Returns the builder's own list, so changes made by the caller show up in later appends
        // and reads.
        return args;
    }

    @Override
    public String toString() {
        return getSql();
    }

    private void appendGroup(String conj, WhereBuilder where) {
        // A null or empty group is skipped entirely, so no "()" or stray joiner is written and
        // itemCount stays the same.
        if (where == null || where.itemCount == 0) {
            return;
        }
        if (conj != null) {
            sql.append(' ').append(conj);
        }
        sql.append(" (").append(where.getSql()).append(')');
        args.addAll(where.args);
        itemCount++;
    }

    private void appendCondition(String conj, String columnName, String op, Object value) {
        if (conj != null) {
            sql.append(' ').append(conj);
        }
        sql.append(' ').append(columnName);
        // A null op means "=". "==" and "<>" are normalised so the null checks below recognise
        // them. upper lets "in" or "is not" match in any case, while o keeps the caller's spelling
        // for the plain branch.
        String o = op == null ? "=" : op.trim();
        String upper = o.toUpperCase();
        if ("==".equals(o)) {
            o = "=";
            upper = "=";
        } else if ("<>".equals(o)) {
            o = "!=";
            upper = "!=";
        }
        if (value == null) {
            if ("=".equals(upper) || "IS".equals(upper)) {
                sql.append(" IS NULL");
            } else if ("!=".equals(upper) || "IS NOT".equals(upper)) {
                sql.append(" IS NOT NULL");
            } else {
                // Any other operator is written literally before NULL, for example "> NULL", and
                // no argument is added.
                sql.append(' ').append(o).append(" NULL");
            }
        } else if ("IN".equals(upper) || "NOT IN".equals(upper)) {
            // A single non-collection value becomes a one-element list; an empty collection writes
            // "IN ()" and adds no arguments.
            List<Object> items = toList(value);
            sql.append(' ').append(upper).append(" (");
            for (int i = 0; i < items.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(SqlValue.toDb(items.get(i)));
            }
            sql.append(')');
        } else if ("BETWEEN".equals(upper) || "NOT BETWEEN".equals(upper)) {
            List<Object> items = toList(value);
            // Only the first two items are used, so [1, 5, 9] gives "BETWEEN ? AND ?" with args
            // [1, 5].
            if (items.size() < 2) {
                throw new IllegalArgumentException("between needs two values");
            }
            sql.append(' ').append(upper).append(" ? AND ?");
            args.add(SqlValue.toDb(items.get(0)));
            args.add(SqlValue.toDb(items.get(1)));
        } else {
            sql.append(' ').append(o).append(" ?");
            args.add(SqlValue.toDb(value));
        }
        itemCount++;
    }

    private static List<Object> toList(Object value) {
        List<Object> items = new ArrayList<Object>();
        // Arrays are read through java.lang.reflect.Array, so primitive arrays such as int[] work
        // as well as Object[].
        if (value instanceof Iterable) {
            Iterator<?> it = ((Iterable<?>) value).iterator();
            while (it.hasNext()) {
                items.add(it.next());
            }
        } else if (value.getClass().isArray()) {
            int len = Array.getLength(value);
            for (int i = 0; i < len; i++) {
                items.add(Array.get(value, i));
            }
        } else {
            items.add(value);
        }
        return items;
    }
}
