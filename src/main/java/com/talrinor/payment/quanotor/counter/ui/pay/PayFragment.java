package com.talrinor.payment.quanotor.counter.ui.pay;

public class PayFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
}
