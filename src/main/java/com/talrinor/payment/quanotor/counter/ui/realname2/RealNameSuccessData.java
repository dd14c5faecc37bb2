/*
 * Holds what the real-name success screen reads: the pay state, the response's display data and
 * one chosen pay-set info. isDataValid is the guard to call before create, since create and
 * several getters dereference the display data without null checks. Button text and the
 * success-page flag come from the set info and display data. The bottom logo config is read from
 * the pay state.
 */
package com.talrinor.payment.quanotor.counter.ui.realname2;

import com.talrinor.payment.quanotor.BaseModel;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.entity.PayResponse;
import com.talrinor.payment.quanotor.counter.entity.PaySetInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

/**
 * this is data  for show card real success status data
 */
public class RealNameSuccessData extends BaseModel {
    private PayResponse displayData;
    private PaySetInfo paySetInfo;
    private PayData payState;

    public static boolean isDataValid(PayData payData) {
        if(payData == null || payData.payResult == null || payData.payResult.displayData == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is null");
            return false;
        }

        return true;

    }

    /**
     * When both sources have set info, the display data's wins because it is applied second. When
     * neither has any, the field stays null.
     */
    public static RealNameSuccessData create(PayData param) {
        RealNameSuccessData realNameSuccessData = new RealNameSuccessData();
        realNameSuccessData.setPayState(param);
        realNameSuccessData.setDisplayData(param.payResult.displayData);

        if (!param.isPaySetInfoEmpty()) {
            realNameSuccessData.setPaySetInfo(param.getPaySetInfo());
        }
            if (param.payResult.displayData.isPaySetInfoNonEmpty()) {
            realNameSuccessData.setPaySetInfo(param.payResult.displayData.getPaySetInfo());
        }

        return realNameSuccessData;
    }

    public void setDisplayData(PayResponse displayData) {
        this.displayData = displayData;
    }

    public void setPaySetInfo(PaySetInfo paySetInfo) {
        this.paySetInfo = paySetInfo;
    }

    public void setPayState(PayData payState) {
        this.payState = payState;
    }

    /**
     * result is whether need show successText
     */
    public boolean hasPayResultTitle() {
        // This is the only check here that tolerates a missing display data; the others assume it
        // is set.
        return getDisplayData() != null && getDisplayData().isPayResultTitleNonEmpty();
    }

    /**
     *  result is whether need show authName
     */
    public boolean hasAuthInfo() {
        // Needs both name and description; either one alone counts as no auth info.
        return (getDisplayData().isAuthNameNonEmpty() && getDisplayData().isAuthDescNonEmpty());
    }

    public String getAuthName2() {
        return getDisplayData().getAuthName();
    }

    public String getAuthDesc2() {
        return getDisplayData().getAuthDesc();
    }

    public String getPayResultTitle2() {
        return getDisplayData().getPayResultTitle();
    }

    public PayData getPayState() {
        return payState;
    }

    public PayResponse getDisplayData() {
        return displayData;
    }

    public PaySetInfo getPaySetInfo() {
        return paySetInfo;
    }

    /**
     * result is whether need show success page
     */
    public boolean shouldShowSuccessPage() {
        // Returns false without a stored set info; create leaves it null when neither source had one.
        return getPaySetInfo() != null && getPaySetInfo().isButtonTextNonEmpty() && getDisplayData().isNeedSucPage();
    }

    public String getButtonText2() {
        // The presenter calls this only after shouldShowSuccessPage is true, which ensures the set
        // info is not null.
        return getPaySetInfo().getButtonText();
    }

    /** 收银台配置取自支付状态 */
    public boolean hasPayConfig() {
        // Needs both the pay state and its config; getPayConfig returns null in the same cases.
        return payState != null && payState.getPayConfig() != null;
    }

    public PayCounterData getPayConfig() {
        return payState == null ? null : payState.getPayConfig();
    }
}
