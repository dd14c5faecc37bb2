/*
 * Wraps one Activity to show and dismiss dialogs on its UI thread. It remembers the last dialog
 * passed to alert(Dialog) in mDialog and the last built AlertDialog in mAlertDialog. Each alert
 * first calls dismissProgressDialog, so at most one of those tracked dialogs is showing.
 * runOnUiThread runs at once on the UI thread and queues otherwise, so the dismissal always runs
 * before the new show. The dialog from alertBottom is not tracked, so dismissProgressDialog does
 * not close it.
 */
package com.jd.mrd.bbusinesshalllib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.bbusinesshalllib.R;

public class DialogUtil {

    private Activity mActivity;
    private Dialog mDialog;
    private AlertDialog mAlertDialog;

    public DialogUtil(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 对话框
     */
    public void alert(final Dialog dialog) {
        // Skips the show for a missing or finishing Activity.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        dismissProgressDialog();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
                mDialog = dialog;
            }
        });

    }

    public void alertBottom() {
        // Builds a bottom sheet from the pay-type layout, stretched to the full screen width and
        // animated by the BottomDialog animation style; touching outside cancels it.
        final Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.bbusinesshalllib_dialog_pay_type_layout, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 取消对话框
     */
    public void dismissProgressDialog() {
        // Needs a non-null mActivity. Both fields are reset even when their dialogs were not
        // showing, but nothing changes once the Activity is finishing.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mActivity.isFinishing()) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    mDialog = null;
                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                    mAlertDialog = null;
                }
            }
        });
    }

    public void alert(String title, String msg, String positive, OnClickListener positiveListener, String negative, OnClickListener negativeListener) {
        // Defaults to a dialog that touching outside does not cancel.
        alert(title, msg, positive, positiveListener, negative, negativeListener, false);
    }

    public void alert(String msg, OnClickListener positiveListener, OnClickListener negativeListener) {
        alert("系统提示", msg, "确定", positiveListener, "取消", negativeListener, false);
    }

    public void alert(final String title, final String msg, final String positive, final OnClickListener positiveListener, final String negative, final OnClickListener negativeListener, final Boolean isCanceledOnTouchOutside) {
        dismissProgressDialog();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                // Each null argument just leaves that part out, e.g. a null negative label gives a
                // one-button dialog.
                if (title != null) {
                    builder.setTitle(title);
                }
                if (msg != null) {
                    builder.setMessage(msg);
                }
                if (positive != null) {
                    builder.setPositiveButton(positive, positiveListener);
                }
                if (negative != null) {
                    builder.setNegativeButton(negative, negativeListener);
                }
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consumes the back key, so together with setCancelable(false) below only
                        // a button, or an outside touch when allowed, closes the dialog.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
                mAlertDialog = builder.show();
                mAlertDialog.setCancelable(false);
                // isCanceledOnTouchOutside is unboxed here, so it must not be null.
                mAlertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            }
        });

    }
}
