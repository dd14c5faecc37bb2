package com.talrinor.payment.quanotor.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.DeviceInfoUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

/**
 * Same single-instance, two-second toast as PictureToast, but sized to the screen area below the
 * top inset.
 */
public class TextToast extends Dialog {

	/** The context. */
	private Activity activity;

	/** The textToastInstance */
	private static TextToast instance;

	/** The toast layout. */
	private View rootView;

	/** The text show */
	private static TextView messageView;

	/** the title layout */
	private LinearLayout titleLayout ;
	
	/** when the Toast dismiss ,handle it */
	@SuppressLint("HandlerLeak")
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				dismissToast();
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Instantiates a new text toast. 
	 *
	 * @param activity
	 *            the activity
	 */
	private TextToast(Activity activity) {
		this(activity,R.style.Dialog_Fullscreen);
	}

	/**
	 * Instantiates a new text toast.
	 *
	 * @param activity
	 *            the activity
	 * @param theme
	 *            the theme
	 */
	private TextToast(Activity activity, int theme) {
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
			// Cleared even when dismiss was skipped, so the next showToast inflates a new layout.
			instance = null;
			messageView = null;
		} catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,e.getMessage());
		}
	}

	/**
	 * show a text toast
	 * 
	 * @param act
	 *            the activity,can't be null
	 * @param message
	 *            the text content
	 */
	public static void showToast(Activity act, String message) {
		try {
			// An existing instance is reused while its activity is alive. Once that activity is
			// finishing or destroyed, a new instance is built for act.
			if (instance == null || !instance.canShow(instance.activity)) {
				instance = new TextToast(act);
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

	 /**
	  * The window fills the screen below the visible frame's top. For example, 1920 px height with
	  * a 72 px top gives 1848 px; the width is the full screen width.
	  */
	 private void adjustLayoutParams(LayoutParams lp) { 

        DisplayMetrics dm = new DisplayMetrics();  
       
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
   
        Rect localRect = new Rect();  
        
        // The frame top is the status bar height when the activity shows one, and 0 in a
        // full-screen activity.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        
        lp.height = dm.heightPixels - localRect.top;
        lp.width = dm.widthPixels;  

        LayoutParams titleLp = titleLayout.getLayoutParams();  
        
        // The title bar loses the same inset. For example, a 200 px title with a 72 px top becomes
        // 128 px.
        titleLp.height = titleLp.height - localRect.top;  
        
        titleLayout.setLayoutParams(titleLp);  
        
        // The back key cannot close it; only dismiss or dismissToast can.
        setCancelable(false);
       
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
		rootView = LayoutInflater.from(activity).inflate(R.layout.jdpay_custom_toast, null);
		messageView = (TextView) rootView
				.findViewById(R.id.toastText);
		titleLayout = (LinearLayout)rootView.findViewById(R.id.title_layout);
		setContentView(rootView);
		LayoutParams lp = getWindow().getAttributes();
        adjustLayoutParams(lp);	
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Dialog#dismiss()
	 */
	@Override
	public void dismiss() {
		// Does nothing once the activity is finishing or destroyed.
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
