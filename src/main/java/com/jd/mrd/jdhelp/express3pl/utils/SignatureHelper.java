package com.jd.mrd.jdhelp.express3pl.utils;

/**
 * 同 com.jd.mrd.jdhelp.express3pl.util.SignatureHelper（另一包名）
 */
public class SignatureHelper extends com.jd.mrd.jdhelp.express3pl.util.SignatureHelper {
}
