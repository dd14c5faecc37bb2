/*
 * Adds data to the shared MsgResponseInfo result fields: a JSON string the caller parses into its
 * own type, for example with JsonUtil.parseObject.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

/**
 * 提交、查询类接口的返回结果：data 为 JSON 文字，由调用方按需解析
 */
public class ResponseCommonDto extends MsgResponseInfo {

    // 返回内容
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
