/*
 * Carries the certificate info, channel list and URL config returned by payment initialization,
 * plus a static check that the needed parts are present.
 */
package com.talrinor.payment.quanotor.counter.entity;

import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.io.Serializable;
import java.util.List;

public class PayInitData implements Serializable {
    public CertInfo certInfo;
    public List<PayChannel> payChannelList;
    public UrlConfig url;

    /**
     * Passes only when data, a non-empty payChannelList and certInfo are all present; url is not
     * checked. On failure it logs an error and shows a toast with a fixed message, then returns
     * false.
     */
    public static boolean checkResponse(PayInitData data) {
        if (data != null && !ListUtils.isEmpty(data.payChannelList) && data.certInfo != null) {
            return true;
        }
        QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
        CustomToast.makeText("\u6570\u636e\u9519\u8bef").show();
        return false;
    }
}
