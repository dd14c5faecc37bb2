/*
 * Response wrapper that adds a BriefInfo payload, carried in its data field, to what
 * LDJSFResponseJson already holds.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

public class LDBriefInfoResponseBean extends LDJSFResponseJson {
    private BriefInfo data;

    public BriefInfo getData() {
        return data;
    }

    public void setData(BriefInfo data) {
        this.data = data;
    }
}
