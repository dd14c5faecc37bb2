/*
 * Shows a non-cancelable loading dialog with a title bar, inflating a compact or full-screen
 * layout depending on the static fullScreen flag. Each dialog registers itself as currentDialog
 * when started and clears it when stopped, under the class lock, so dismissLoading can close the
 * one showing from anywhere. The context is cast to GeneralFlowActivity, and to CPActivity in
 * full-screen mode, so it must be one.
 */
package com.quanotor.payment.generalflow.util.payloading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;
import com.quanotor.payment.generalflow.util.QuanoTorLog;
import com.quanotor.payment.generalflow.util.payloading.JDPayLoadingView;
import com.quanotor.payment.generalflow.widget.image.CPImageView;
import com.quanotor.payment.generalflow.widget.title.CPTitleBar;

public class LoadingDialog extends Dialog {
	private JDPayLoadingView loadingView;
	/**
	 * Last started dialog; onStart, onStop and the static synchronized dismissLoading all lock
	 * LoadingDialog.class when they touch it.
	 */
	private static LoadingDialog currentDialog;
	private Context context = null;
	private View contentView;
	private LinearLayout titleLayout;
	private CPTitleBar titleBar;
	/**
	 * Read in buildView during onCreate, so it must be set before the dialog is first shown.
	 */
	public static boolean fullScreen = false;

	protected LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		synchronized (LoadingDialog.class) {
			currentDialog = this;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		synchronized (LoadingDialog.class) {
			// Clears only while this dialog is still registered, so stopping an older dialog
			// leaves a newer one tracked.
			if (currentDialog == this) {
				currentDialog = null;
			}
		}
	}

	private void buildView() {
		if (context == null) {
			QuanoTorLog.e(QuanoTorLog.TAG, "context is null");
			return;
		}
		if (!fullScreen) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.jdpay_general_loading, null);
		} else {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.jdpay_general_loading_full, null);
			CPImageView bottomImageView = (CPImageView) contentView
					.findViewById(R.id.jdpay_bottom_logo_imageview);

			// The bottom logo URL comes from payBottomDesc when pay data exists; otherwise the
			// image stays as inflated.
			PayUIData mUIData = ((PayUIData) ((CPActivity) context).mUIData);
			if (mUIData != null && mUIData.hasPayInfo()) {
				bottomImageView.setImageUrl(mUIData.getPayInfo().payBottomDesc);
			}

		}
		loadingView = (JDPayLoadingView) contentView.findViewById(R.id.jdpay_loading);
		titleBar = (CPTitleBar) contentView
				.findViewById(R.id.pay_success_page_anim_title);
		titleBar.getTitleTxt().setText(
				context.getResources().getString(
						R.string.general_jdpay_pay_result_title));
		titleBar.getTitleLeftImg().setImageUrl("",
				R.drawable.jdpay_icon_back);
		titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
		((GeneralFlowActivity) context).setTitleBar(titleBar);
		titleLayout = (LinearLayout) contentView.findViewById(R.id.title_layout);
		// The back arrow closes the dialog first and then passes the back press on to the
		// activity.
		titleBar.getTitleLeftImg().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						LoadingDialog.this.dismiss();
						((GeneralFlowActivity) context).onBackPressed();
					}
				});
		setContentView(contentView);
		getWindow().getAttributes();
		// The back key and outside taps no longer dismiss it, so closing goes through the back
		// arrow, dismissLoading or a direct dismiss call.
		this.setCancelable(false);
	}

	public static synchronized void  dismissLoading() {
		try {
			if (currentDialog != null) {
				if (currentDialog.isShowing()) {
					currentDialog.dismiss();
				}
			}
			// Cleared even when the dialog wasn't showing; an exception from dismiss is logged
			// rather than thrown.
			currentDialog = null;
		} catch (Exception ex) {
			QuanoTorLog.e(QuanoTorLog.TAG, "ex:" + ex.getMessage());
		}
	}

}
