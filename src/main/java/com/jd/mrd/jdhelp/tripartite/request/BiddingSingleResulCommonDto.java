/*
 * Reply type carrying a single TransitJobAndApplyInfoDto as data, alongside the inherited
 * MsgResponseInfo fields.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.tripartite.bean.TransitJobAndApplyInfoDto;

public class BiddingSingleResulCommonDto extends MsgResponseInfo {
    private TransitJobAndApplyInfoDto data;

    public TransitJobAndApplyInfoDto getData() {
        return data;
    }

    public void setData(TransitJobAndApplyInfoDto data) {
        this.data = data;
    }
}
