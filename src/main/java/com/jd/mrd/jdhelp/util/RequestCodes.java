/*
 * Three distinct int request codes for startActivityForResult, so each returning result can be
 * told apart.
 */
package com.jd.mrd.jdhelp.util;

/**
 * startActivityForResult 使用的请求码。
 */
public class RequestCodes {

    /** 扫描条码 */
    public static final int SCAN = 1001;
    public static final int SCAN_CODE = 1002;
    public static final int SCAN_REQUEST_CODE = 1003;
}
