package com.jd.mrd.network_common.util;

/**
 * 旧名称：同 JsonUtils（MyJSONUtil）。
 */
public class JsonUtil extends JsonUtils {
}
