/*
 * Response type whose payload is a single string, on top of the status fields inherited from the
 * delivery-fleet MsgResponseInfo.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

/**
 * 提交类接口的返回结果：data 为服务端返回的文字
 */
public class StringDataRes extends MsgResponseInfo {

    // 返回内容
    private String data;

    /**
     * Returns null until setData is called.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
