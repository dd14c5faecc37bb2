package com.jd.mrd.jdhelp.function.installAndrepair.common;

/**
 * 同 com.jd.mrd.jdhelp.function.installAndrepair.config.InstallRepairConfig（这里的页面用这个名字）
 */
public class InstallRepairConfig extends com.jd.mrd.jdhelp.function.installAndrepair.config.InstallRepairConfig {
}
