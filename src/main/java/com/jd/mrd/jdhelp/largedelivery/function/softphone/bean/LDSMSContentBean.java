package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

/**
 * Response wrapper that carries a single SMS template (id and content), not a list.
 */
public class LDSMSContentBean extends LDJSFResponseJson {

    /**
     * <pre>
     *    msgContent
     *    msgTemplateId
     * </pre>
     */
    private SMSContentBean data;

    public SMSContentBean getData() {
        return data;
    }

    public void setData(SMSContentBean data) {
        this.data = data;
    }

}
