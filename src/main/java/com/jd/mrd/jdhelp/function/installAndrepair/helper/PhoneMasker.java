package com.jd.mrd.jdhelp.function.installAndrepair.helper;

/**
 * 同 util.PhoneMasker：手机号打码。
 */
public class PhoneMasker extends com.jd.mrd.jdhelp.function.installAndrepair.util.PhoneMasker {
}
