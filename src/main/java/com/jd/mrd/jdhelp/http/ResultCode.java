/*
 * Integer status codes kept as constants: zero marks success, negative values mark failure kinds,
 * and small positive ones mark parameter, method or login problems.
 */
package com.jd.mrd.jdhelp.http;

public class ResultCode {
    /** 请求成功 */
    public static final int CODE_SUCCESS = 0;
    /** 请求失败 */
    public static final int CODE_FAIL = -1;
    /** 部分失败 */
    public static final int CODE_PART_FAIL = -2;
    /** 系统异常 */
    public static final int CODE_SYSTEM_ABNORMAL = -3;
    /** 参数错误 */
    public static final int CODE_PARAM_ERROR = 1;
    /** 方法不存在 */
    public static final int CODE_METHOD_NOTEXIST = 2;
    /** 没有登录 */
    public static final int CODE_NOT_LOGIN = 3;

    public static final int CODE_SESSION_FAIL = 400;
}
