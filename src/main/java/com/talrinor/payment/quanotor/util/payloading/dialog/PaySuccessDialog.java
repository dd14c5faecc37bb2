/*
 * Shows a success dialog bound to a CounterActivity. On first show it inflates its layout, loads a
 * logo from the activity's pay-set info or hides it, and shows a settings button only when the
 * display data asks for setup. Pressing that button opens pay settings on the activity and closes
 * the dialog. show and dismiss act only while the activity is alive.
 */
package com.talrinor.payment.quanotor.util.payloading.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.DeviceInfoUtil;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

public class PaySuccessDialog extends Dialog {

	private Context context;
	
	public PaySuccessDialog(Context context){
		super(context);
		this.context = context;
		// The context must be a CounterActivity; the cast fails for any other.
		this.counterActivity = (CounterActivity) context;
	}
	
    /**
     * True only for an Activity that is neither finishing nor destroyed. show and dismiss do
     * nothing otherwise.
     */
    private boolean isActivityAlive(Context context) {
        boolean result = false;
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            if(!activity.isFinishing() && !DeviceInfoUtil.isActivityDestroyed(activity, false)) {
                result = true;
            }
        }
        return result;
    }
	
	private View contentView;
	/**
	 * Public so callers can fill them in, but they stay null until onCreate runs on the first
	 * show.
	 */
	public TextView usernameText,titleText,sendToUserText;
	private ImageView backImage;
	public CPButton setMobileButton;
	private CounterActivity counterActivity;
	private CPImageView logoImage;
	private FrameLayout buttonLayout;

	private void initViews() {
		contentView = LayoutInflater.from(context).inflate(R.layout.jdpay_new_user_create_success, null);
		usernameText = (TextView) contentView.findViewById(R.id.username);
		backImage = (ImageView) contentView.findViewById(R.id.img_back);
		backImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		titleText = (TextView) contentView.findViewById(R.id.title);
		sendToUserText = (TextView) contentView.findViewById(R.id.send_to_user);
		
		buttonLayout = (FrameLayout) contentView.findViewById(R.id.layout_show_button);

		setMobileButton = (CPButton) contentView.findViewById(R.id.btn_set_mobile);
		logoImage = (CPImageView) contentView.findViewById(R.id.jdpay_success_pop_logo);
		// The logo comes from the pay-set info when it is available; otherwise the image is
		// hidden.
		if (counterActivity.payData != null && counterActivity.payData.isPaySetInfoAvailable()) {
			logoImage.setImageUrl(counterActivity.payData.payConfig.displayData.getPaySetInfo().getLogo());
		}else {
			logoImage.setVisibility(View.GONE);
		}
		
		setMobileButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				counterActivity.openPaySetting();
				dismissDialog();
			}
		});
		
		// The settings button area is shown only when the display data asks for setup.
		if (((CounterActivity)this.context).payData != null && ((CounterActivity)this.context).payData.payConfig.displayData.isNeedSet()) {
			buttonLayout.setVisibility(View.VISIBLE);
		}else {
			buttonLayout.setVisibility(View.GONE);
		}
		
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(contentView);
		// The back key does not close it; the back image and the settings button do.
		this.setCancelable(false);
	}
	
	public void dismissDialog(){
		if (isShowing()) {
			dismiss();
		}
	}

	@Override
	public void dismiss() {
		if (isActivityAlive(context) && isShowing()) {
			super.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	public void show() {
		if (isActivityAlive(context) && !isShowing()) {
			super.show();
		}
	}

}
