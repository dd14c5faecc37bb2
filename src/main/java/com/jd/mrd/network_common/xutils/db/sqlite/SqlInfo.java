/*
 * Pairs one SQL string with its ordered bind arguments; each argument passes through SqlValue.toDb
 * as it is added.
 */
package com.jd.mrd.network_common.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 一条 SQL 及其 ? 参数。
 */
public class SqlInfo {

    private String sql;

    private final List<Object> bindArgs = new ArrayList<Object>();

    public SqlInfo() {
    }

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        addBindArgs(bindArgs);
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public void addBindArg(Object arg) {
        bindArgs.add(SqlValue.toDb(arg));
    }

    /**
     * A null array, as from passing null for the varargs, adds nothing; a null element inside an
     * array is still added.
     */
    public void addBindArgs(Object... args) {
        if (args != null) {
            for (Object o : args) {
                addBindArg(o);
            }
        }
    }

    /**
     * Read-only view over the live list; getBindArgs instead returns a fresh array.
     */
    public List<Object> getBindArgList() {
        return Collections.unmodifiableList(bindArgs);
    }

    public Object[] getBindArgs() {
        return bindArgs.toArray();
    }

    /**
     * 查询用的字符串参数（null 变成空串之外的值不能为 null）
     */
    public String[] getBindArgsAsStrArray() {
        String[] result = new String[bindArgs.size()];
        for (int i = 0; i < result.length; i++) {
            Object o = bindArgs.get(i);
            // null stays null, byte arrays decode with the platform default charset, and other
            // values use toString.
            result[i] = o == null ? null : (o instanceof byte[] ? new String((byte[]) o) : o.toString());
        }
        return result;
    }
}
