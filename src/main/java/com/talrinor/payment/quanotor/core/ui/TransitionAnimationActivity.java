package com.talrinor.payment.quanotor.core.ui;

public abstract class TransitionAnimationActivity extends android.support.v4.app.FragmentActivity {
}
