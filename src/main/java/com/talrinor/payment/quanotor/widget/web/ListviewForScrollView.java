package com.talrinor.payment.quanotor.widget.web;

public class ListviewForScrollView extends android.widget.ListView {
	public ListviewForScrollView(android.content.Context context) {
		super(context);
	}

	public ListviewForScrollView(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}
}
