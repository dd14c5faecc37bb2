package com.jd.mrd.jdmobileeclp.util;

import com.jd.mrd.common.util.StringUtil;

/**
 * 字符串工具（nullToEmpty 等），实现见 com.jd.mrd.common.util.StringUtil。
 */
public class StringUtils extends StringUtil {
}
