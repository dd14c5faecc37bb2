package com.talrinor.payment.quanotor.payflow.paycheck;

public class SmallFreeCheckPresenter {
}
