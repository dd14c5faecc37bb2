package com.talrinor.payment.quanotor.counter.ui.pcpwd;

public class PcPwdFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
}
