package com.quanotor.payment.quickpass;

public class JDPay extends com.talrinor.payment.quanotor.JDPay {
}
