/*
 * Adds the raw data text to the inherited code and message.
 */
package com.jd.mrd.jdhelp.integration.mybills.bean;

import com.jd.mrd.jdhelp.integration.bean.MsgResponseInfo;

/**
 * 账单查询结果：data 为账单列表的 JSON 字符串，由调用方解析
 */
public class MyBillListResponse extends MsgResponseInfo {

    /**
     * Stays unparsed JSON text; null when absent.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
