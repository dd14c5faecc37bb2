package com.jd.mrd.jdhelp.express3pl.utils;

/**
 * 同 com.jd.mrd.jdhelp.express3pl.util.SignatureHelper（这里的页面用这个名字）
 */
public class SignatureHelper extends com.jd.mrd.jdhelp.express3pl.util.SignatureHelper {
}
