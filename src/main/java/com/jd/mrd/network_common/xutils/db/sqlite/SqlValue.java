/*
 * Converts a Java value into what gets bound as an SQLite argument: booleans become 1 or 0, dates
 * become epoch milliseconds, characters and enum constants become text, and anything else passes
 * through unchanged.
 */
package com.jd.mrd.network_common.xutils.db.sqlite;

import java.util.Date;

/**
 * Java 值与 SQLite 值的换算。
 */
final class SqlValue {

    private SqlValue() {
    }

    static Object toDb(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof java.sql.Date) {
            return ((java.sql.Date) value).getTime();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        // Stores the constant's name rather than its ordinal.
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }
}
