/*
 * Shows a spinner-and-text panel and, while it is showing, polls readiness on the caller's
 * Handler. The first check runs as soon as the handler gets to it after show. Checks then repeat
 * every CHECK_INTERVAL ms until SessionUtils.isReady() is true. At that point the dialog closes
 * and MSG_SESSION_READY goes to the same handler. Closing the dialog some other way ends the
 * polling at the next check.
 */
package com.jd.mrd.jdmobileeclp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.util.SessionUtils;

/**
 * 启动时程序配置尚未建立时显示的等待框：每 CHECK_INTERVAL 毫秒查一次 SessionUtils.isReady()，
 * 就绪后关闭自己并向 handler 发 MSG_SESSION_READY。
 */
public class ProgressDialog2 extends Dialog {

	/**
	 * 会话就绪的消息
	 */
	public static final int MSG_SESSION_READY = 0x1001;

	/**
	 * Polling period in milliseconds, so readiness is noticed at most about 200 ms after it
	 * happens.
	 */
	static final int CHECK_INTERVAL = 200;

	private final Handler handler;

	private final Runnable checkTask = new Runnable() {
		@Override
		public void run() {
			// Ends the loop without sending the ready message once the dialog is gone.
			if (!isShowing()) {
				return;
			}
			if (SessionUtils.isReady()) {
				try {
					dismiss();
				} catch (Exception e) {
					// 所在页面已关闭
				}
				// Sent even when dismiss threw, so the owner still learns that setup is ready.
				handler.sendEmptyMessage(MSG_SESSION_READY);
			} else {
				// Reposts itself to form the loop; handler is non-null here because show() posts
				// only when it is.
				handler.postDelayed(this, CHECK_INTERVAL);
			}
		}
	};

	public ProgressDialog2(Context context, int theme, Handler handler) {
		super(context, theme);
		this.handler = handler;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(0xCC000000);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("正在初始化…");
		text.setTextColor(0xFFFFFFFF);
		text.setPadding(padding, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
	}

	@Override
	public void show() {
		super.show();
		if (handler != null) {
			// Removing any pending check keeps a second show() from starting a second polling
			// loop.
			handler.removeCallbacks(checkTask);
			handler.post(checkTask);
		}
	}
}
