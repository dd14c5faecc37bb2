package com.talrinor.payment.quanotor.counter.ui.limit;

public class LimitPresenter {
}
