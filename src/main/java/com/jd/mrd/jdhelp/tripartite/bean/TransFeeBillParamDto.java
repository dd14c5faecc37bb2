/*
 * A request holder with public fields that pairs an account pin with an approval status filter,
 * which uses codes 1 to 3.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

public class TransFeeBillParamDto {

    /**
     * 审核状态（1：待确认 2：审核中 3：已驳回）
     */
    public Integer approveStatus;

    /**
     * 京东账号
     */
    public String pin;

    public TransFeeBillParamDto() {
    }

    public TransFeeBillParamDto(Integer approveStatus, String pin) {
        this.approveStatus = approveStatus;
        this.pin = pin;
    }
}
