/*
 * Abstract fragment base whose subclasses must implement a no-argument showAccountErrorDialog.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment;

import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;

public abstract class SubmitReservationBaseFragment extends BaseFragment {

    public abstract void showAccountErrorDialog();

}
