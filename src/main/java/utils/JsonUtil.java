/*
 * Appends JSON text piece by piece to a caller-owned StringBuilder, and each helper returns the
 * same builder for chaining. The expected order is beginObject, then any number of put calls, then
 * closeWithNull. Every put ends with a comma, and closeWithNull appends a final "null":"null"
 * member before the closing brace so that comma is not left dangling. Keys and values are appended
 * as given, without escaping.
 */
package utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

/**
 * Json 转化操作类.
 */

public class JsonUtil {

    public static StringBuilder beginObject(StringBuilder json) {
        json.append("{");
        return json;
    }

    public static StringBuilder closeWithNull(StringBuilder json) {
        json.append("\"").append("null").append("\"").append(":").append("\"").append("null").append("\"");
        json.append("}");
        return json;
    }

    /**
     * Supported scalar types are written as quoted strings: 3 becomes "3" and true becomes "true".
     * Null and any other type become an empty string "".
     */
    public static StringBuilder putValue(StringBuilder json, String key, Object value) {
        json.append("\"").append(key).append("\"").append(":");
        if (value == null) {
            json.append("\"\"");
        } else if (value instanceof String || value instanceof Integer || value instanceof Float
                || value instanceof Boolean || value instanceof Short || value instanceof Double
                || value instanceof Long || value instanceof BigDecimal || value instanceof BigInteger
                || value instanceof Byte) {
            json.append("\"").append("" + value).append("\"");
        } else {
            json.append("\"\"");
        }
        json.append(",");
        return json;
    }

    /**
     * Unlike putValue, a non-null value is inserted without quotes, so it must already be valid
     * JSON text such as a number or a nested object. A null value becomes "".
     */
    public static StringBuilder putString(StringBuilder json, String key, String value) {
        json.append("\"").append(key).append("\"").append(":");
        if (value == null) {
            json.append("\"\"");
        } else {
            json.append("" + value);
        }
        json.append(",");
        return json;
    }

    /**
     * Each item is quoted and followed by a comma, then the last comma is overwritten with ']', so
     * ["a","b", becomes ["a","b"]. An empty list gives [] and a null list gives "".
     */
    public static StringBuilder putList(StringBuilder json, String key, List<String> value) {
        json.append("\"").append(key).append("\"").append(":");
        if (value == null) {
            json.append("\"\"");
        } else {
            json.append("[");
            if (value != null && value.size() > 0) {
                for (String item : value) {
                    json.append("\"").append(item).append("\"").append(",");
                }

                json.setCharAt(json.length() - 1, ']');
            } else {
                json.append("]");
            }
        }

        json.append(",");
        return json;
    }

    /**
     * Follows the same pattern as putList with key/value pairs, in keySet order. A null map value
     * is written as the text null inside quotes.
     */
    public static StringBuilder putMap(StringBuilder json, String key, Map<String, String> value) {
        json.append("\"").append(key).append("\"").append(":");
        if (value == null) {
            json.append("\"\"");
        } else {
            json.append("{");
            if (value != null && value.size() > 0) {
                for (String keyInner : value.keySet()) {
                    json.append("\"").append(keyInner).append("\"").append(":")
                            .append("\"").append(value.get(keyInner)).append("\"").append(",");
                }
                json.setCharAt(json.length() - 1, '}');
            } else {
                json.append("}");
            }
        }
        json.append(",");
        return json;
    }



}
