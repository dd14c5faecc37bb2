/*
 * Carries the state of one step in the pay flow: the context and fragment, pay data, request
 * parameters, result data, the next step name, an error message, and flags for fingerprint and
 * back stack. Apart from isShowDialog, every method only reads or writes one field, so a step
 * handler fills in what it knows and the next handler reads it back.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.content.Context;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.ListUtils;

import java.io.Serializable;

public class PayStepInfo implements Serializable {
    private Context context;
    private PayData payData;
    private PayInfo payParam;
    private PayResultData data;
    private BaseFragment2 fragment;
    private String nextStep;
    private String errorMessage;
    private boolean finger;
    private boolean isAddBackStack;

    public PayStepInfo() {
    }

    public Context getContext() {
        return context;
    }

    public PayResultData getData() {
        return this.data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public BaseFragment2 getFragment() {
        return fragment;
    }

    public String getNextStep() {
        return nextStep;
    }

    public PayData getPayData() {
        return payData;
    }

    public PayInfo getPayParam() {
        return payParam;
    }

    public boolean isAddBackStack() {
        return isAddBackStack;
    }


    public boolean isFinger() {
        return finger;
    }


    /**
     * True when payData has a controlInfo whose controlList is non-empty. payData must be set
     * first, or this throws NullPointerException.
     */
    public boolean isShowDialog() {
        if (payData.controlInfo != null && !ListUtils.isEmpty(payData.controlInfo.controlList)) {
            return true;
        }
        return false;
    }

    public void setAddBackStack(final boolean isAddBackStack) {
        this.isAddBackStack = isAddBackStack;
    }


    public void setContext(final Context context) {
        this.context = context;
    }

    public void setData(final PayResultData data) {
        this.data = data;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * The parameter is named isFace, but the value goes into finger and is read back through
     * isFinger.
     */
    public void setFinger(final boolean isFace) {
        this.finger = isFace;
    }

    public void setFragment(final BaseFragment2 fragment) {
        this.fragment = fragment;
    }


    public void setNextStep(final String nextStep) {
        this.nextStep = nextStep;
    }

    public void setPayData(final PayData payData) {
        this.payData = payData;
    }

    public void setPayParam(final PayInfo payParam) {
        this.payParam = payParam;
    }
}
