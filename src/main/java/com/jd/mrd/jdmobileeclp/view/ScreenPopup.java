/*
 * Builds a vertical list of clickable text rows in code and shows it as a focusable popup that
 * closes on an outside touch. Row i shows labels.get(i). A tap dismisses the popup and sends
 * MSG_SCREEN carrying i and statuses.get(i). labels and statuses must therefore be parallel, with
 * statuses at least as long as labels.
 */
package com.jd.mrd.jdmobileeclp.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单筛选弹出框：每行一个状态，点中后关闭并向 handler 发 MSG_SCREEN（obj 为状态值，
 * arg1 为行号）。
 */
public class ScreenPopup extends PopupWindow {

	/**
	 * 选中了一个筛选状态
	 */
	public static final int MSG_SCREEN = 0x2001;

	/**
	 * Filled with a copy of the caller's elements, so later changes to the caller's list do not
	 * change what the rows send.
	 */
	private final List<String> statuses = new ArrayList<String>();

	public ScreenPopup(Context context, final Handler handler, List<String> labels, List<String> statuses) {
		super(context);
		this.statuses.addAll(statuses);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xFFFFFFFF);
		// 12 dp in pixels, e.g. 36 px at density 3.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < labels.size(); i++) {
			TextView item = new TextView(context);
			item.setText(labels.get(i));
			item.setTextColor(0xFF333333);
			item.setPadding(padding, padding, padding, padding);
			// Final copy of the loop index for the click listener to capture.
			final int index = i;
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// Message.obtain takes a pooled message already targeted at handler;
					// sendToTarget queues it there.
					Message msg = Message.obtain(handler, MSG_SCREEN);
					msg.arg1 = index;
					msg.obj = ScreenPopup.this.statuses.get(index);
					msg.sendToTarget();
				}
			});
			layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// The transparent ColorDrawable gives the popup a background without painting anything,
		// which lets outside touches and the back key dismiss it.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
