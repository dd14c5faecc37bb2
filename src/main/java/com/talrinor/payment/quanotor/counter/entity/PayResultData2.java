/*
 * Public-field holder for a payment result: success flag, next step, common tip, pay and repeat
 * parameters, app id and PayCounterData config.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class PayResultData2 implements Serializable {
    public String appId;
    public String commonTip;
    public boolean isSuccess;
    public String nextStep;
    public PayCounterData payConfig;
    public String payParam;
    public String repeatParam;
}
