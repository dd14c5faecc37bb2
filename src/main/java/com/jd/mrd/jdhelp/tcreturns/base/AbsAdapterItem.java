/*
 * Row holder contract: give a layout id, find views once in initItemView, then fill them for each
 * position in bindData.
 */
package com.jd.mrd.jdhelp.tcreturns.base;

import android.view.View;

public abstract class AbsAdapterItem<T> {

    public abstract int getLayoutId();

    public abstract void initItemView(View view);

    public abstract void bindData(int position, T t);
}
