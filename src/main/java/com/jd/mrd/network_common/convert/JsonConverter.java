/*
 * A single static pass-through; null handling and formatting are whatever MyJSONUtil.toJSONString
 * does.
 */
package com.jd.mrd.network_common.convert;

import com.jd.mrd.network_common.util.MyJSONUtil;

/**
 * 旧名称：对象转 JSON，同 MyJSONUtil.toJSONString。
 */
public class JsonConverter {

    public static String toJson(Object object) {
        return MyJSONUtil.toJSONString(object);
    }
}
