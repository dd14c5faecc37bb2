/*
 * Builds JSON object text step by step inside a StringBuilder that the caller owns and passes to
 * every method. startJson opens the object, each put method appends one "key":value member
 * followed by a comma, and endJson closes it, so calls must run in that order on the same builder.
 * Each method returns the builder it was given, so calls can be chained. Keys are appended as
 * given.
 */
package com.selroza.risk.assist.info.certInfo_get.common;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

public class JsonUtil {

    //start
    public static StringBuilder startJson(StringBuilder stringBuilder) {
        stringBuilder.append("{");
        return stringBuilder;
    }

    //end
    public static StringBuilder endJson(StringBuilder stringBuilder) {
        // Every put method leaves a trailing comma, so this appends a placeholder "null":"null"
        // member before the closing brace, giving for example {"a":"1","null":"null"}. Called
        // right after startJson it gives {"null":"null"}.
        stringBuilder.append("\"");
        stringBuilder.append("null");
        stringBuilder.append("\"");
        stringBuilder.append(":");
        stringBuilder.append("\"");
        stringBuilder.append("null");
        stringBuilder.append("\"");
        stringBuilder.append("}");
        return stringBuilder;
    }

    private static String escapeJson(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    public static StringBuilder putString(StringBuilder stringBuilder, String key, Object value) {
        stringBuilder.append("\"");
        stringBuilder.append(key);
        stringBuilder.append("\"");
        stringBuilder.append(":");
        if (null == value) {
            stringBuilder.append("\"\"");
        } else if (value instanceof String || value instanceof Integer || value instanceof Float || value instanceof Boolean || value instanceof Short || value instanceof Double || value instanceof Long || value instanceof BigDecimal || value instanceof BigInteger || value instanceof Byte) {
            // Numbers, booleans and strings are all written quoted, so Integer 42 becomes "42" and
            // Boolean true becomes "true". Every other type is written as an empty string, the
            // same as null.
            stringBuilder.append("\"" + escapeJson(String.valueOf(value)) + "\"");
        } else {
            stringBuilder.append("\"\"");
        }
        stringBuilder.append(",");
        return stringBuilder;
    }

    public static StringBuilder putObjectString(StringBuilder stringBuilder, String key, String value) {
        stringBuilder.append("\"");
        stringBuilder.append(key);
        stringBuilder.append("\"");
        stringBuilder.append(":");
        if (null == value) {
            stringBuilder.append("\"\"");
        } else {
            // The value is appended without quotes or escaping, so it must already be JSON text,
            // such as an object built with startJson and endJson.
            stringBuilder.append(value + "");
        }
        stringBuilder.append(",");
        return stringBuilder;
    }

    public static StringBuilder putStringList(StringBuilder stringBuilder, String key, List<String> value) {
        stringBuilder.append("\"");
        stringBuilder.append(key);
        stringBuilder.append("\"");
        stringBuilder.append(":");
        // A null list is written as the empty string "", not as null or [].
        if (null == value) {
            stringBuilder.append("\"\"");
        } else {
            stringBuilder.append("[");
            if (value != null && value.size() > 0) {
                for (String oneValue : value) {
                    stringBuilder.append("\"");
                    stringBuilder.append(escapeJson(String.valueOf(oneValue)));
                    stringBuilder.append("\"");
                    stringBuilder.append(",");
                }
                // Each element leaves a trailing comma, and the last one is overwritten with the
                // closing bracket, so the output is ["a","b"]. A null element is written as the
                // quoted text null.
                stringBuilder.setCharAt(stringBuilder.length() - 1, ']');
            } else {
                stringBuilder.append("]");
            }
        }
        stringBuilder.append(",");
        return stringBuilder;
    }

    public static StringBuilder putStringMap(StringBuilder stringBuilder, String key, Map<String, String> value) {
        stringBuilder.append("\"");
        stringBuilder.append(key);
        stringBuilder.append("\"");
        stringBuilder.append(":");
        if (null == value) {
            stringBuilder.append("\"\"");
        } else {
            stringBuilder.append("{");
            if (value != null && value.size() > 0) {
                // Members follow the map's own key order. Keys are appended as given, values pass
                // through escapeJson, and a null value becomes the quoted text null.
                for (String k : value.keySet()) {
                    stringBuilder.append("\"");
                    stringBuilder.append(k);
                    stringBuilder.append("\"");
                    stringBuilder.append(":");
                    stringBuilder.append("\"");
                    stringBuilder.append(escapeJson(String.valueOf(value.get(k))));
                    stringBuilder.append("\"");
                    stringBuilder.append(",");
                }
                // Overwrites the last trailing comma with the closing brace, giving {"k":"v"}. An
                // empty map takes the else branch and yields {}.
                stringBuilder.setCharAt(stringBuilder.length() - 1, '}');
            } else {
                stringBuilder.append("}");
            }
        }
        stringBuilder.append(",");
        return stringBuilder;
    }
}
