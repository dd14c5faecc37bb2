/*
 * A dialog whose content is built in code: a dark translucent panel holding either a progress
 * spinner or white message text. Each show() reschedules dismissTask on the caller's Handler.
 * Repeated shows therefore restart the timer rather than stack several dismissals. With no
 * handler, or a duration of 0 or less, the dialog stays until its owner dismisses it.
 */
package com.jd.mrd.jdmobileeclp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提示框：带文字时显示文字（如“当前无数据”），否则显示加载进度圈。
 * show() 后经 handler 在 duration 毫秒后自动关闭。
 */
public class LoadingDialog extends Dialog {

	/**
	 * 只带文字时的显示时长
	 */
	static final int DEFAULT_DURATION = 1500;

	private final Handler handler;
	private final int duration;

	/**
	 * Runs later on the handler; the isShowing check skips a dialog that was already closed by
	 * other means.
	 */
	private final Runnable dismissTask = new Runnable() {
		@Override
		public void run() {
			if (isShowing()) {
				try {
					dismiss();
				} catch (Exception e) {
					// 所在页面已关闭
				}
			}
		}
	};

	/**
	 * 加载框，显示 duration 毫秒
	 */
	public LoadingDialog(Context context, int theme, Handler handler, int duration) {
		super(context, theme);
		this.handler = handler;
		this.duration = duration;
		// A null message selects the spinner content in buildContent.
		setContentView(buildContent(context, null));
	}

	/**
	 * 文字提示框
	 */
	public LoadingDialog(Context context, int theme, Handler handler, String message) {
		super(context, theme);
		this.handler = handler;
		this.duration = DEFAULT_DURATION;
		setContentView(buildContent(context, message));
	}

	private static LinearLayout buildContent(Context context, String message) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// 16 dp converted with this context's density, e.g. 24 px at density 1.5.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		// ARGB 0xCC000000 is black at 204/255, about 80% opacity.
		layout.setBackgroundColor(0xCC000000);
		if (message == null) {
			layout.addView(new ProgressBar(context));
		} else {
			TextView text = new TextView(context);
			text.setText(message);
			text.setTextColor(0xFFFFFFFF);
			layout.addView(text);
		}
		return layout;
	}

	@Override
	public void show() {
		super.show();
		if (handler != null && duration > 0) {
			// Removing first leaves at most one pending dismissal per dialog, timed from the
			// latest show.
			handler.removeCallbacks(dismissTask);
			handler.postDelayed(dismissTask, duration);
		}
	}
}
