/*
 * Holds one result row as a map from column name to text value, and parses that text on each typed
 * read. A missing or empty value reads as 0, as false, or as the epoch date. The integer getters
 * fall back to parsing a double and truncating it, so "3.7" gives 3. Column names must match
 * exactly, case included.
 */
package com.jd.mrd.network_common.xutils.db.table;

import java.util.Date;
import java.util.HashMap;

/**
 * 查询结果的一行（列名 -&gt; 文字值），用于只查部分列的 DbModelSelector。
 */
public class DbModel {

    private final HashMap<String, String> dataMap = new HashMap<String, String>();

    public String getString(String columnName) {
        return dataMap.get(columnName);
    }

    public int getInt(String columnName) {
        String v = dataMap.get(columnName);
        if (v == null || v.length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            // Text that is not numeric still throws NumberFormatException, here from parseDouble.
            return (int) Double.parseDouble(v);
        }
    }

    public long getLong(String columnName) {
        String v = dataMap.get(columnName);
        if (v == null || v.length() == 0) {
            return 0L;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(v);
        }
    }

    public double getDouble(String columnName) {
        String v = dataMap.get(columnName);
        return v == null || v.length() == 0 ? 0d : Double.parseDouble(v);
    }

    public float getFloat(String columnName) {
        return (float) getDouble(columnName);
    }

    public boolean getBoolean(String columnName) {
        String v = dataMap.get(columnName);
        // Only "1", or "true" in any case, counts as true; "0", "yes" and a missing value are all
        // false.
        return v != null && (v.equals("1") || v.equalsIgnoreCase("true"));
    }

    public Date getDate(String columnName) {
        // A missing column gives new Date(0), the epoch, not null.
        return new Date(getLong(columnName));
    }

    public boolean isEmpty(String columnName) {
        String v = dataMap.get(columnName);
        return v == null || v.length() == 0;
    }

    public void add(String columnName, String value) {
        dataMap.put(columnName, value);
    }

    public HashMap<String, String> getDataMap() {
        return dataMap;
    }
}
