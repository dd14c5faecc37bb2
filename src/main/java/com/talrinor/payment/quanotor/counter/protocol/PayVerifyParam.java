package com.talrinor.payment.quanotor.counter.protocol;

/**
 * 支付校验请求：与新支付确认同样的参数，走 payConfirm 路径
 */
public class PayVerifyParam extends ConfirmNewPayParam {
}
