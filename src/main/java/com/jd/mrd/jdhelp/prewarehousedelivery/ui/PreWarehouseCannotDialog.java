/*
 * Bottom-anchored, non-cancelable dialog offering three choices. Each tap is reported to the
 * caller's DialogInterface.OnClickListener as a fixed negative code, and then the dialog closes.
 * show and dismiss are overridden to do nothing while the owning Activity is finishing.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.prewarehousedelivery.R;

/**
 * 是否可以配送的对话框
 */
public class PreWarehouseCannotDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null; clicks then just close the dialog.
     */
    private DialogInterface.OnClickListener clickListener;
    private Context context;

    /**
     * 各按钮的点击事件通过 clickListener 回调。
     */
    public PreWarehouseCannotDialog(Context context, DialogInterface.OnClickListener clickListener){
        super(context, R.style.jddelivery_DialogStyle);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prewarehouse_dialog_cannot);
        // The back key and outside touches cannot close it, so one of the three views must be
        // tapped.
        setCancelable(false);
        setupViews();
    }

    private void setupViews(){
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        LinearLayout resendLayout = (LinearLayout) findViewById(R.id.jddelivery_dialog_cannot_resend_ll);
        LinearLayout rejectLayout = (LinearLayout) findViewById(R.id.jddelivery_dialog_cannot_reject_ll);
        TextView cancelView = (TextView) findViewById(R.id.jddelivery_dialog_cannot_cancel_ll);

        resendLayout.setOnClickListener(this);
        rejectLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Codes map resend to -1, reject to -2 and cancel to -3; these equal
            // DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL, so listeners
            // may compare against those constants.
            if (v.getId() == R.id.jddelivery_dialog_cannot_resend_ll){
                clickListener.onClick(this, -1);
            } else if (v.getId() == R.id.jddelivery_dialog_cannot_reject_ll){
                clickListener.onClick(this, -2);
            } else if (v.getId() == R.id.jddelivery_dialog_cannot_cancel_ll){
                clickListener.onClick(this, -3);
            }
        }
        // Runs after any click, with or without a listener, so the dialog closes once the callback
        // returns.
        cancel();
    }
    @Override
    public void show() {
        Context context = getContext();
        // Only an Activity context can be checked; showing a dialog over a finishing Activity can
        // fail with a window error, so the call is skipped then.
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (activity.isFinishing()) {
                return;
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // The same guard applies to dismiss, which cancel also reaches.
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (activity.isFinishing()) {
                return;
            }
        }
        super.dismiss();
    }
}
