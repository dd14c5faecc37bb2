package com.jd.mrd.common.http;

/**
 * @ClassName: RequestParams
 * @Description: 请求参数包装类
 */
public class RequestParams {
    private StringBuffer buffer = null;
    public RequestParams() {
        buffer = new StringBuffer();
    }
    
    /**
     * @Title: getContent
     * @Description: 获取请求参数信息 
     * @return String
     */
    public String getContent() {
        // A new instance returns an empty string because its buffer starts empty.
        return buffer.toString();
    }
}
