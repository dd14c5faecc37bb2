/*
 * Abstract fragment base whose subclasses must take a protect time given as a long.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment;

import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;

public abstract class ProtectPurchaseOrderBaseFragment extends BaseFragment {

    public abstract void setProtectTime(long protectTime);

}
