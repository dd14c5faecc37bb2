/*
 * Holds an error reply's numeric code with its Chinese and English descriptions as public fields.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

public class ErrorResponseInfo {

    /**
     * 返回码
     */
    public int code;

    /**
     * 中文描述信息
     */
    public String zh_desc;

    /**
     * 英文描述信息
     */
    public String en_desc;

}
