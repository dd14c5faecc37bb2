/*
 * Thin subclass of CommonResponse; both constructors only delegate to the parent, which holds the
 * code and message.
 */
package com.jd.mrd.jdhelp.tc.bean;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;

/**
 * 运输接口业务结果的基类：code 200 表示成功（司机签收类接口以 1 表示成功），message 为提示信息。
 */
public class TCBaseResponse extends CommonResponse {

    public TCBaseResponse() {
    }

    public TCBaseResponse(Integer code, String message) {
        super(code, message);
    }
}
