package com.talrinor.payment.quanotor.counter.ui.pay;

public class CounterFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
}
