package com.talrinor.payment.quanotor.core.ui;

/**
 * 收银台支付回调
 */
public abstract class CounterPayCallback extends PayCallback {
}
