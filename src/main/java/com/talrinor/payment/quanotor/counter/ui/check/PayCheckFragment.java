package com.talrinor.payment.quanotor.counter.ui.check;

public class PayCheckFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
}
