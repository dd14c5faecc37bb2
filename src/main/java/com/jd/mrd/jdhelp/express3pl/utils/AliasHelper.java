package com.jd.mrd.jdhelp.express3pl.utils;

/**
 * 同 com.jd.mrd.jdhelp.express3pl.util.AliasHelper（另一包名）
 */
public class AliasHelper extends com.jd.mrd.jdhelp.express3pl.util.AliasHelper {
}
