package com.talrinor.payment.quanotor.payflow.smallfree;

public class SmallFreePresenter {
}
