/*
 * Holds the PayInfo and bottom description that the phone-check screen reads, filled by setData
 * from the counter's PayData.
 */
package com.talrinor.payment.quanotor.counter.ui.checkphone;

import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class CheckMobileData {

    private PayInfo payInfo;
    private String payBottomDesc;

    public String getPayBottomDesc(){
        return payBottomDesc;
    }

    /**
     * Returns false and changes nothing when payData is null. Without a pay config the old
     * description stays, but payInfo is still replaced.
     */
    public boolean setData(PayData payData,PayInfo payInfo){
        if(payData == null){
            return false;
        }

        if(payData.hasPayConfig()) {
            this.payBottomDesc = payData.getPayConfig().payBottomDesc;
        }
        this.payInfo = payInfo;
        return true;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }
}
