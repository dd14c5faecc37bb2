package com.talrinor.payment.quanotor.util.payloading;

/**
 * 支付loading动画的回调，部分页面以 PayLoading.CircleFinishListener 的形式引用。
 */
public class PayLoading extends listener {
}
