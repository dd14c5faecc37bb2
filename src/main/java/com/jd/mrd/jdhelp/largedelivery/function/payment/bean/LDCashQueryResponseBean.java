/*
 * Order query result that adds the payable amount as a string of fen, for example "1250" for 12.50
 * yuan.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

/**
 * 订单查询结果，trxAmount为应付金额（分）
 */
public class LDCashQueryResponseBean extends JDJRResponseBean {

    private String trxAmount;

    public String getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(String trxAmount) {
        this.trxAmount = trxAmount;
    }
}
