package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;
import java.io.Serializable;

/**
 * 延保服务推介链接查询结果；responseCode为0表示成功
 */
public class LDFuwuInfoResponseBean extends LDJSFResponseJson {

    private int responseCode;

    private FuwuInfo data;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public FuwuInfo getData() {
        return data;
    }

    public void setData(FuwuInfo data) {
        this.data = data;
    }

    /**
     * 推介页面地址与标题
     */
    public static class FuwuInfo implements Serializable {
        private String linkUrl;
        private String linkMessage;

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLinkMessage() {
            return linkMessage;
        }

        public void setLinkMessage(String linkMessage) {
            this.linkMessage = linkMessage;
        }
    }
}
