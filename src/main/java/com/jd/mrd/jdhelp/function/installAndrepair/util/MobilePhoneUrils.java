package com.jd.mrd.jdhelp.function.installAndrepair.util;

import com.jd.mrd.jdhelp.installandrepair.util.Utils;

/**
 * 手机相关的小工具：系统 SDK 版本号（getSdkVersion，继承自 Utils）。
 */
public class MobilePhoneUrils extends Utils {
}
