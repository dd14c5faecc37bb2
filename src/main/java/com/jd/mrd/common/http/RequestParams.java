package com.jd.mrd.common.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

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

    /**
     * @Title: put
     * @Description: 添加一个参数，键和值按 UTF-8 做 URL 编码，以 & 连接
     */
    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        if (buffer.length() > 0) {
            buffer.append('&');
        }
        buffer.append(encode(key)).append('=').append(encode(value == null ? "" : value));
    }

    /**
     * @Title: toParamString
     * @Description: 参数串，形如 a=1&b=2
     */
    public String toParamString() {
        return buffer.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
