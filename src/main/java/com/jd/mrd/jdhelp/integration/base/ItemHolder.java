/*
 * Contract for one list row: its layout, a one-time view lookup, and data binding for each
 * position.
 */
package com.jd.mrd.jdhelp.integration.base;

import android.view.View;

public abstract class ItemHolder<T> {
	public abstract int getLayoutId();
	public abstract void bindData(int position, T bean);
	public abstract void setupView(View view);
}
