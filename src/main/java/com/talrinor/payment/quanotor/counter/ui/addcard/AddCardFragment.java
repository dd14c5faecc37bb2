package com.talrinor.payment.quanotor.counter.ui.addcard;

public class AddCardFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
}
