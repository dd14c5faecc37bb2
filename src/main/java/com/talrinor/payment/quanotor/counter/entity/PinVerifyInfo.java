/*
 * Public-field holder for PIN verification: pinPhone, the isEditPhone flag, help URL, server PIN,
 * next step, pay and repeat parameters and PayCounterData config.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class PinVerifyInfo implements Serializable {
    public String appId;
    public String helpUrl;
    public boolean isEditPhone;
    public String nextStep;
    public PayCounterData payConfig;
    public String payParam;
    public String pinPhone;
    public String repeatParam;
    public String serverPin;
}
