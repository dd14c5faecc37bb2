package com.talrinor.payment.quanotor.core.ui;

/**
 * 页面发起支付任务时使用的回调
 */
public abstract class PayTaskCallback extends PayCallback {
}
