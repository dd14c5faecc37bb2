/*
 * Adds a raw JSON string payload to the shared code and msg result, left unparsed so each query
 * picks its own target type.
 */
package com.jd.mrd.jdhelp.deliverylabour.jsf;

/**
 * 查询类接口返回结果：data 为 JSON 字符串，由调用方按需解析
 */
public class ResponseCommonDto extends MsgResponseInfo {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
