/*
 * Base support-library fragment for pay screens hosted by a CPActivity. It takes the activity's
 * shared UIData and casts it to PayUIData for the cancel flow. On each resume it pushes an
 * optional simple title to the activity. Back handling shows a confirm dialog only when the
 * activity reports this as its last fragment, and choosing cancel there ends the payment through
 * GeneralFlowActivity.
 */
package com.quanotor.payment.generalflow.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;
import com.quanotor.payment.generalflow.widget.dialog.ConfirmDialog;
import com.talrinor.maframe.UIData;

import java.lang.reflect.Field;

public class BaseFragment2 extends Fragment {

	protected UIData uiData = null;
	protected CPActivity activity = null;
	protected String title = null;
	private boolean titleChanged = false;
	private String pendingTitle = null;
	private boolean titleVisible = true;
	private PayUIData payData;

	/**
	 * Subclasses return a non-empty title to have onResume set it on the activity; null or empty
	 * leaves the current title untouched.
	 */
	protected String getSimpleTitle(){
		return null;
	}
	/**
	 * 处理back事件
	 * @return true 拦截后续操作
	 */
	protected boolean interceptBack() {
	    // Only the last fragment asks for confirmation; returning false here leaves the back press
	    // unintercepted.
	    if (activity.isLastFragment()) {
	        return showCancelDialog();
	    }
	    return false;
	}
    
	public boolean showCancelDialog() {
	    final ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setTitleText("");
		dialog.setContentText(getResources().getString(R.string.general_jdpay_pay_combination_by_cancel_dialog_title));
        dialog.setCancelable(false);
		dialog.setOkButton(
				getResources().getString(R.string.general_jdpay_pay_combination_by_cancel_dialog_sure),
                new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		// The cancel-labelled button is the one that abandons the payment, by setting the status
		// and calling finishPay with two nulls, while the OK button above only closes the dialog.
		dialog.setCancelButton(getResources().getString(R.string.general_jdpay_pay_combination_by_cancel_dialog_cancel), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				payData.payStatus = "JDP_PAY_CANCEL";
				((GeneralFlowActivity)activity).finishPay(null, null);
			}
		});
		dialog.show();
		return true;
	}
	public CPActivity getCPActivity() {
		if (activity != null) {
			return activity;
		}
		return null;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (CPActivity) activity;
		this.uiData = this.activity.mUIData;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = (CPActivity) getActivity();
		this.uiData = activity.mUIData;
		try {
			// A UIData that is not a PayUIData throws ClassCastException, which is swallowed,
			// leaving payData null.
			payData = (PayUIData) uiData;
		} catch (Exception e) {

		}

		activity.setOnTitleChangeListener(new CPActivity.OnTitleChangeListener() {

			@Override
			public void onSetTitle(String title) {
				// The title and titleChanged fields record whatever title the activity later sets.
				titleChanged = true;
				BaseFragment2.this.title = title;
			}
		});

	}

	@Override
	public void onDetach(){
		super.onDetach();

		try {
			// Reflection sets the support Fragment's private child fragment manager field to null;
			// a missing or inaccessible field is rethrown as RuntimeException.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Delegates to the host activity, so activity must already have been assigned in onAttach
		// or onCreate.
		activity.startActivity(intent);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		String simpleTitle = getSimpleTitle();
		if(!TextUtils.isEmpty(simpleTitle)){
			activity.setSimpleTitle(simpleTitle);
		}
	}
}
