package com.quanotor.payment.generalflow.core.ui;

public abstract class TransitionAnimationActivity extends android.support.v4.app.FragmentActivity {
}
