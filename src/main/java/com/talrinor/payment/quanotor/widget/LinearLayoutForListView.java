package com.talrinor.payment.quanotor.widget;

public class LinearLayoutForListView extends android.widget.LinearLayout {
	private com.talrinor.payment.quanotor.counter.ui.paydata.OrderListAdapter adapter;

	public LinearLayoutForListView(android.content.Context context) {
		super(context);
	}

	public LinearLayoutForListView(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(com.talrinor.payment.quanotor.counter.ui.paydata.OrderListAdapter orderAdapter) {
		this.adapter = orderAdapter;
	}
}
