/*
 * Wraps a list of service-quality events and a result message on top of the shared code fields.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;
import java.util.List;

/**
 * 服务质量（虚假操作）列表；resultCode为1表示成功
 */
public class FalseOperationResponseBean extends LDJSFResponseJson {

    private String resultMsg;

    /**
     * Null when the response has no list; empty and null need separate checks.
     */
    private List<EbServiceQuality> data;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public List<EbServiceQuality> getData() {
        return data;
    }

    public void setData(List<EbServiceQuality> data) {
        this.data = data;
    }
}
