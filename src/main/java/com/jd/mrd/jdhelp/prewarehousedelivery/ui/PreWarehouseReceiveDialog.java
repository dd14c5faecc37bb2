/*
 * Shows a cancelable dialog with one message and one confirm button. The text and an optional
 * confirm callback are passed to the constructor and bound to the views in onCreate. Clicking
 * confirm passes the callback this dialog as the positive button, and then the dialog is
 * cancelled. show and dismiss do nothing when the owning context is an Activity that is finishing.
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
 * @desc 已收到货弹框
 *
 */
public class PreWarehouseReceiveDialog extends Dialog implements View.OnClickListener {
    /**
     * 提示内容
     */
    private String contentText;
    /**
     * 确定按钮点击监听事件
     */
    private DialogInterface.OnClickListener confirmListener;

    public PreWarehouseReceiveDialog(Context context, String contentText, DialogInterface.OnClickListener confirmListener){
        super(context, R.style.jddelivery_DialogStyle);
        this.contentText = contentText;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prewarehouse_dialog_received);
        setCancelable(true);

        bindViews();

    }

    private void bindViews() {
        TextView tvContent = (TextView) findViewById(R.id.jddelivery_dialog_received_content_tv);
        TextView tvConfirm = (TextView) findViewById(R.id.jddelivery_dialog_received_confirm_btn);

        tvContent.setText(contentText);
        tvConfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The callback fires only for the confirm view and only when one was supplied, but every
        // click still closes the dialog.
        if (null != confirmListener && v.getId() == R.id.jddelivery_dialog_received_confirm_btn){
            confirmListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
        cancel();
    }

    @Override
    public void show() {
        Context context = getContext();
        if (context instanceof Activity){
            // Returning here keeps a window from being added for an Activity that is going away.
            if(((Activity)context).isFinishing())
                return;
        }

        super.show();

    }

    @Override
    public void dismiss() {
        Context context = getContext();
        if (context instanceof Activity){
            // cancel() goes through dismiss(), so this check also leaves the dialog in place when
            // confirm is clicked while the Activity is finishing.
            if(((Activity)context).isFinishing())
                return;
        }

        super.dismiss();
    }
}
