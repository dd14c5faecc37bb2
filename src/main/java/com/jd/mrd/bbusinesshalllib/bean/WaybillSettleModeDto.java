/*
 * Pairs a client number with an int settlement mode for one waybill, as a Serializable bean.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 运单结算方式
 */
public class WaybillSettleModeDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clientNo;
    /**
     * Primitive int, so a missing mode reads as 0; the class itself gives no values a meaning.
     */
    private int settleMode;

    public String getClientNo() {
        return clientNo;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public int getSettleMode() {
        return settleMode;
    }

    public void setSettleMode(int settleMode) {
        this.settleMode = settleMode;
    }

}
