package com.talrinor.payment.quanotor.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.DeviceInfoUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

/**
 * Single shared full-screen dialog used as a toast. Each showToast schedules a dismissal two
 * seconds later.
 */
public class PictureToast extends Dialog {

	/** The context. */
	private Activity activity;

	/** The toast instance */
	private static PictureToast instance;

	/** The toast layout. */
	private View rootView;

	/** The text show */
	private static TextView messageView;

	/** the image show */
	private static ImageView imageView;

	/** when the Toast dismiss ,handle it */
	@SuppressLint("HandlerLeak")
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Message 0 is the only one sent here; it dismisses and clears the shared instance.
			if (msg.what == 0) {
				dismissToast();
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Instantiates a new picture toast.
	 *
	 * @param activity
	 *            the activity
	 */
	private PictureToast(Activity activity) {
		this(activity,R.style.Dialog_Fullscreen);
	}

	/**
	 * Instantiates a new picture toast.
	 *
	 * @param activity
	 *            the activity
	 * @param theme
	 *            the theme
	 */
	private PictureToast(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
		initView();
	}

	/**
	 * Dismiss toast.
	 */
	public static void dismissToast() {
		try {
			if (instance != null && instance.isShowing()) {
				instance.dismiss();
			}
			// Cleared even when dismiss was skipped, so the next showToast builds a new dialog.
			instance = null;
			messageView = null;
			imageView = null;
		} catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,e.getMessage());
		}
	}

	/**
	 * show a picture toast
	 *
	 * @param act
	 *            the activity,can't be null
	 * @param message
	 *            the text content
	 * @param resId
	 *            not used
     */
	public static void showToast(Activity act, String message, int resId) {
		try {
			// An existing instance is reused while its activity is alive. Once that activity is
			// finishing or destroyed, a new instance is built for act.
			if (instance == null || !instance.canShow(instance.activity)) {
				instance = new PictureToast(act);
			}
			// messageView is static and belongs to the layout of the most recently built instance.
			messageView.setText(message);
			if (!instance.isShowing() && !act.isFinishing()) {
				instance.show();
			}
			// Each call replaces any pending dismissal with its own, so the toast stays for two
			// seconds after the latest call.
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


	private boolean canShow(Context context) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (!((Activity) context).isFinishing() && !DeviceInfoUtil.isActivityDestroyed(activity, false)) {
				return true;
			}
		}
		return false;
	}

	private void initView() {
		rootView = LayoutInflater.from(activity).inflate(R.layout.jdpay_common_custom_picture_toast, null);
		messageView = (TextView) rootView
				.findViewById(R.id.jdpay_common_custom_tip_text);
		imageView = (ImageView) rootView.findViewById(R.id.jdpay_common_custom_image);
		setContentView(rootView);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Dialog#dismiss()
	 */
	@Override
	public void dismiss() {
		// Does nothing once the activity is finishing or destroyed. dismissToast still clears the
		// instance.
		if(canShow(activity)){
			if(isShowing()){
				super.dismiss();
			}
		}

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	public void show() {
		if(canShow(activity)){
			if(!isShowing()){
				super.show();
			}
		}
	}
}
