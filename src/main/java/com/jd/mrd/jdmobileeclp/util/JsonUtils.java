package com.jd.mrd.jdmobileeclp.util;

import com.jd.mrd.jdhelp.util.JsonUtil;

/**
 * JSON 与对象互转，实现见 com.jd.mrd.jdhelp.util.JsonUtil（fastjson）。
 */
public class JsonUtils extends JsonUtil {
}
