package com.talrinor.payment.quanotor.counter.ui.free;

public class SmallMoneyFreeActivity extends com.talrinor.payment.quanotor.core.ui.CPActivity {
}
