package com.talrinor.payment.quanotor.counter.protocol;

/**
 * 新支付确认请求：字段与签名同 PayRequest，由 CounterProtocol 单独注册路径
 */
public class ConfirmNewPayParam extends PayRequest {
}
