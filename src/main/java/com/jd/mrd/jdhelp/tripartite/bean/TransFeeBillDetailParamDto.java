/*
 * A request holder with public fields that pairs a transport fee bill code with the account pin
 * used to fetch that bill's detail.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

public class TransFeeBillDetailParamDto {

    /**
     * 运费单号
     */
    public String transFeeCode;

    /**
     * 京东账号
     */
    public String pin;

    public TransFeeBillDetailParamDto() {
    }

    public TransFeeBillDetailParamDto(String transFeeCode, String pin) {
        this.transFeeCode = transFeeCode;
        this.pin = pin;
    }
}
