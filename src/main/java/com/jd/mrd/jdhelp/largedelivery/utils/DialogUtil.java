/*
 * Shows alert and scan dialogs for one activity and keeps only the latest one in the dialog field.
 * Each show method returns early for a null or finishing activity, then calls dismissDialog, then
 * builds the new dialog in a runnable on the UI thread. Both runnables go through runOnUiThread,
 * so the old dialog is dismissed before the new one appears. The confirm, alert and positive
 * helpers route to showStyledDialog with style 3 and the platform OK and Cancel labels.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;

/**
 * 弹出框底层
 */
public class DialogUtil {

	/**
	 * Used to theme, inflate and post the dialogs.
	 */
	private Activity activity;
	
	/**
	 * The dialog currently shown; it is read and written only inside UI-thread runnables.
	 */
	private AlertDialog dialog;
	
	public DialogUtil(Activity activity){
		this.activity = activity;
	}
	
	public void showFullDialog(String title,String message,String positiveLabel,DialogInterface.OnClickListener positiveLisener,
			String negativeLabel,DialogInterface.OnClickListener negativeLisener,Boolean cancel){
		showStyledDialog(3, title,message, positiveLabel, positiveLisener, negativeLabel, negativeLisener, cancel);
	}
	
	/**
	 * 提示确认框
	 */
	public void showConfirmDialog(String content,DialogInterface.OnClickListener positiveLisener,DialogInterface.OnClickListener negativeLisener){
		// The empty title is not null, so setTitle is still called with it.
		showStyledDialog(3, "",content, activity.getString(android.R.string.ok), positiveLisener, activity.getString(android.R.string.cancel), negativeLisener,false);
	}
	
	public void showAlertDialog(String content,DialogInterface.OnClickListener positiveLisener){
		// Cancel has no listener here, so pressing it only closes the dialog.
		showStyledDialog(3, "",content, activity.getString(android.R.string.ok), positiveLisener, activity.getString(android.R.string.cancel), null,false);
	}
	
	public void showPositiveDialog(String content,DialogInterface.OnClickListener positiveLisener){
		showStyledDialog(3, "",content, activity.getString(android.R.string.ok), positiveLisener, null, null,false);
	}
	
	public void showStyledDialog(final int style,final String title,final String message,final String positiveLabel,final DialogInterface.OnClickListener positiveLisener,
			final String negativeLabel,final DialogInterface.OnClickListener negativeLisener,final Boolean cancelable){
		if(activity == null || activity.isFinishing()){
			return;
		}
		
		dismissDialog();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// style is passed to the builder as its theme, and each text or label that is null
				// is left out; a null negative label gives a single-button dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity, style);
				if (title != null) {
					builder.setTitle(title);
				}
				
				if (message != null) {
					builder.setMessage(message);
				}
				
				if(positiveLabel != null){
					builder.setPositiveButton(positiveLabel, positiveLisener);
				}
				
				if(negativeLabel != null){
					builder.setNegativeButton(negativeLabel, negativeLisener);
				}
				
				dialog = builder.show();
				// cancelable controls only touches outside the dialog; the back key never closes
				// these dialogs because setCancelable is always false.
				dialog.setCanceledOnTouchOutside(cancelable);
				dialog.setCancelable(false);
			}
		});
	}
	
	/**
	 * 显示扫描dialog
	 */
	public void showScanDialog(final String orderId,final String content){
		if(activity == null || activity.isFinishing()){
			return;
		}
		
		dismissDialog();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The scan dialog shows orderId and content in its own layout and can be closed by
				// back or by a touch outside.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity,AlertDialog.THEME_HOLO_LIGHT);
				View view = LayoutInflater.from(activity).inflate(R.layout.largedelivery_layout_scan_dialog, null);
				TextView tvOrder = (TextView)view.findViewById(R.id.tv_order_id);
				TextView tvContent = (TextView)view.findViewById(R.id.tv_order_content);
				tvOrder.setText(orderId);
				tvContent.setText(content);
				builder.setView(view);
				dialog = builder.show();
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);
			}
		});
	}
	
	/**
	 * 显示简单信息dialog
	 */
	public void showSimpleScanDialog(String content){
		// The text goes into the order-id view and the content view stays empty.
		showScanDialog(content, "");
	}
	
	public void dismissDialog(){
		// Posted through runOnUiThread like the show runnables, so it runs before any show queued
		// after it.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(dialog != null){
					dialog.dismiss();
				}
				
				dialog = null;
			}
		});
	}
}
