package com.quanotor.payment.quickpass;

public class JDPaySetting {
}
