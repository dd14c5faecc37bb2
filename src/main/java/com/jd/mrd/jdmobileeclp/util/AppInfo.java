package com.jd.mrd.jdmobileeclp.util;

import com.jd.mrd.jdhelp.util.AppInfoUtil;

/**
 * 应用信息（版本名称等），实现见 com.jd.mrd.jdhelp.util.AppInfoUtil。
 */
public class AppInfo extends AppInfoUtil {
}
