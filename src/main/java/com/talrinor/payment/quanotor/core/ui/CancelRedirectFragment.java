package com.talrinor.payment.quanotor.core.ui;

public class CancelRedirectFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
}
