package com.jd.mrd.jdhelp.function.installAndrepair.helper;

/**
 * 同 com.jd.mrd.jdhelp.function.installAndrepair.util.PhoneMasker（这里的页面用这个名字）
 */
public class PhoneMasker extends com.jd.mrd.jdhelp.function.installAndrepair.util.PhoneMasker {
}
