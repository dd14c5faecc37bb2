/*
 * Abstract FragmentActivity base from the support library that declares no members, so subclasses
 * supply all behavior.
 */
package com.talrinor.payment.quanotor.core.ui;

import android.support.v4.app.FragmentActivity;

public abstract class TransitionAnimationActivity extends FragmentActivity {
}
