package com.quanotor.payment.generalflow.counter.ui.paychannel;

public class PayChannelFragment extends com.quanotor.payment.generalflow.core.ui.BaseFragment2 {
}
