/*
 * Abstract FragmentActivity base with no members of its own; subclasses supply all behaviour.
 */
package com.quanotor.payment.generalflow.core.ui;

import android.support.v4.app.FragmentActivity;

public abstract class TransitionAnimationActivity extends FragmentActivity {
}
