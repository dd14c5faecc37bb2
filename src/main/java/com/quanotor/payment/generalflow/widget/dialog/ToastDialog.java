/*
 * Shows a short message in a full-screen dialog that closes itself about 2 s after the most recent
 * showToast call. A single dialog, its text view and the activity it was built for are held in
 * static fields shared by both static methods. showToast builds the dialog on first use, updates
 * the text, shows it and schedules a handler message that calls dismissToast. dismissToast closes
 * and forgets the dialog, so the next call builds a new one. Exceptions in either method are
 * logged, not thrown.
 */
package com.quanotor.payment.generalflow.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.util.QuanoTorLog;

/**
 * 提示框
 */
public class ToastDialog extends Dialog {
	/**
	 * Shared by all callers; a later showToast with another activity reuses the dialog built for
	 * the first activity until dismissToast clears it.
	 */
	private static ToastDialog instance = null;
	private View contentView;
	private static TextView toastText;
	private static Activity activity;
	private LinearLayout titleLayout;
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				ToastDialog.dismissToast();
			}
			super.handleMessage(msg);
		}
	};

	private ToastDialog(Activity activity) {
		this(activity, R.style.Dialog_Fullscreen);
	}

	private ToastDialog(Activity activity, int resId) {
		super(activity, resId);
		ToastDialog.activity = activity;
		this.initViews();
	}

	/**
	 * 隐藏Toast Dialog
	 *
	 */
	public static void dismissToast() {
		try {
			// The dialog is dismissed only if it is showing and its activity is not finishing, but
			// the instance is cleared in every case, so the next showToast inflates a new one.
			if (instance != null && instance.isShowing() && !activity.isFinishing()) {
				instance.dismiss();
			}
			instance = null;
		} catch (Exception e) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, e.getMessage());
		}
	}

	/**
	 * 显示一个Toast Dialog
	 * @param activity		Activity
	 * @param message		message
	 */
	public static void showToast(Activity activity, String message) {
		try {
			if (instance == null) {
				instance = new ToastDialog(activity);
			}
			toastText.setText(message);
			// The text is always updated; show() is called only when the dialog is not already
			// showing and the activity is not finishing.
			if (!instance.isShowing() && !activity.isFinishing()) {
				instance.show();
			}
			// Clearing every pending callback and message restarts the 2 s window. For example,
			// calls at 0 s and 1.5 s give one dismiss at about 3.5 s.
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				}
			}, 2000);
		} catch (Exception e) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, e.getMessage());
		}
	}

	/**
	 * The dialog is given the full screen width and the screen height minus the top of the visible
	 * frame, for example 1920 - 60 = 1860 px. The title layout is shortened by the same offset.
	 */
	private void adjustLayout(ViewGroup.LayoutParams params) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect rect = new Rect();
		View decorView = activity.getWindow().getDecorView();
		decorView.getWindowVisibleDisplayFrame(rect);
		params.height = (dm.heightPixels - rect.top);
		params.width = dm.widthPixels;
		ViewGroup.LayoutParams layoutParams = this.titleLayout.getLayoutParams();
		layoutParams.height -= rect.top;
		this.titleLayout.setLayoutParams(layoutParams);
		setCancelable(false);
	}



	/**
	 * Each new dialog replaces the static text view, so showToast always writes into the current
	 * dialog's view.
	 */
	private void initViews() {
		this.contentView = LayoutInflater.from(activity).inflate(R.layout.jdpay_general_custom_toast, null);
		toastText = (TextView) contentView.findViewById(R.id.toastText);
		this.titleLayout = ((LinearLayout) contentView.findViewById(R.id.title_layout));
		setContentView(contentView);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		adjustLayout(params);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
