package com.jd.mrd.jdmobileeclp.util;

import com.jd.mrd.jdhelp.util.LogUtil;

/**
 * 日志输出，实现见 com.jd.mrd.jdhelp.util.LogUtil。
 */
public class LogUtils extends com.jd.mrd.jdhelp.util.LogUtil {
}
