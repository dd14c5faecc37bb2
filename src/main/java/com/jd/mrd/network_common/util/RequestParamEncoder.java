package com.jd.mrd.network_common.util;

/**
 * 把请求参数对象编码成网关 param 字段用的 JSON 字符串。
 */
public class RequestParamEncoder {

    public static String encode(Object param) {
        return MyJSONUtil.toJSONString(param);
    }
}
