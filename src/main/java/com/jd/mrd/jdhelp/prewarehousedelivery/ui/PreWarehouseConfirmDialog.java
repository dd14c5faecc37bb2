/*
 * Non-cancelable dialog that shows one message with two buttons. The tapped button is reported to
 * a DialogInterface.OnClickListener as a fixed code, and then the dialog closes. show and dismiss
 * are skipped while the owning Activity is finishing.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.prewarehousedelivery.R;

/**
 * 确认对话框
 */
public class PreWarehouseConfirmDialog extends Dialog implements View.OnClickListener {
    private DialogInterface.OnClickListener listener;
    private String message;
    protected PreWarehouseConfirmDialog() {
        super(null);
    }

    public PreWarehouseConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // Uses the default dialog theme, unlike the other dialogs here, which pass a style.
        super(context);
        this.message = message;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prewarehouse_dialog_confirm);
        setCancelable(false);
        setupViews();
    }

    private void setupViews(){
        TextView contentTextView = (TextView) findViewById(R.id.jddelivery_dialog_content_tv);
        TextView cancelButton = (TextView) findViewById(R.id.jddelivery_dialog_cancel_btn);
        TextView confirmButton = (TextView) findViewById(R.id.jddelivery_dialog_confirm_btn);

        // The message is applied in onCreate, so it is fixed at construction.
        contentTextView.setText(message);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Cancel reports -1, the value of DialogInterface.BUTTON_POSITIVE, and confirm reports
            // -2, the value of BUTTON_NEGATIVE; listeners must test these numbers, not what the
            // constant names suggest.
            if (v.getId() == R.id.jddelivery_dialog_cancel_btn){
                listener.onClick(this, -1);
            } else if (v.getId() == R.id.jddelivery_dialog_confirm_btn){
                listener.onClick(this, -2);
            }
        }
        // Closes after either button, whether or not a listener exists.
        cancel();
    }
    @Override
    public void show() {
        Context context = getContext();
        // Only an Activity context can be checked for finishing; with any other context, show
        // proceeds.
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
