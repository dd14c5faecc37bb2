package com.talrinor.payment.quanotor.counter.ui.checkpwd;

public class PayCheckPwdFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
}
