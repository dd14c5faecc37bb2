package com.talrinor.payment.quanotor.counter.ui.setpwd;

public class SetPwdFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
}
