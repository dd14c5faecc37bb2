/*
 * LinearLayout subclass that holds an OrderListAdapter set through setAdapter; both view
 * constructors pass straight to LinearLayout.
 */
package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talrinor.payment.quanotor.counter.ui.paydata.OrderListAdapter;

public class LinearLayoutForListView extends LinearLayout {
	private OrderListAdapter adapter;

	public LinearLayoutForListView(Context context) {
		super(context);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(OrderListAdapter orderAdapter) {
		this.adapter = orderAdapter;
	}
}
