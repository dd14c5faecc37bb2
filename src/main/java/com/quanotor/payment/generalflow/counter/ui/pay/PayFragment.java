package com.quanotor.payment.generalflow.counter.ui.pay;

public class PayFragment extends com.quanotor.payment.generalflow.core.ui.BaseFragment2 {
}
