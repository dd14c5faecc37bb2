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

    public static StringBuilder putString(StringBuilder stringBuilder, String key, Object value) {
        stringBuilder.append("\"");
        stringBuilder.append(key);
        stringBuilder.append("\"");
        stringBuilder.append(":");
        if (null == value) {
            stringBuilder.append("\"\"");
        } else if (value instanceof String || value instanceof Integer || value instanceof Float || value instanceof Boolean || value instanceof Short || value instanceof Double || value instanceof Long || value instanceof BigDecimal || value instanceof BigInteger || value instanceof Byte) {
            stringBuilder.append("\"" + value + "\"");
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
        if (null == value) {
            stringBuilder.append("\"\"");
        } else {
            stringBuilder.append("[");
            if (value != null && value.size() > 0) {
                for (String oneValue : value) {
                    stringBuilder.append("\"");
                    stringBuilder.append(oneValue);
                    stringBuilder.append("\"");
                    stringBuilder.append(",");
                }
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
                for (String k : value.keySet()) {
                    stringBuilder.append("\"");
                    stringBuilder.append(k);
                    stringBuilder.append("\"");
                    stringBuilder.append(":");
                    stringBuilder.append("\"");
                    stringBuilder.append(value.get(k));
                    stringBuilder.append("\"");
                    stringBuilder.append(",");
                }
                stringBuilder.setCharAt(stringBuilder.length() - 1, '}');
            } else {
                stringBuilder.append("}");
            }
        }
        stringBuilder.append(",");
        return stringBuilder;
    }
}
