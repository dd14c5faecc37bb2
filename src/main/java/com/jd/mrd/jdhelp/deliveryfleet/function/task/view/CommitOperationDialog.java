/*
 * Builds a centered confirmation dialog with an optional message and up to two buttons. Callers
 * fill a Builder with texts and listeners and then call create(). create() inflates the layout,
 * hides any button whose text was never set, forwards button clicks to DialogInterface listeners
 * and sizes the window to three quarters of the screen width. The returned dialog is not shown
 * until the caller calls show().
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;

/**
 * 提交操作Dialog
 */

public class CommitOperationDialog extends Dialog {
    public CommitOperationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Holds values only. Setters may be called in any order and any number of times, the last call
     * wins, and nothing is read until create().
     */
    public static class Builder {
        private Context context;
        private String cancelText;
        private String submitText;
        private String message;
        private DialogInterface.OnClickListener submitListener;
        private DialogInterface.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Null text hides the submit button in create(). Non-null text with a null listener shows
         * the button, but this builder attaches no click handler to it.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.submitText = text;
            this.submitListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call inflates a new layout and returns a new dialog, so one Builder can produce
         * several independent dialogs.
         */
        public CommitOperationDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommitOperationDialog dialog = new CommitOperationDialog(context, R.style.fleetCustomDialogStyle);
            View layout = inflater.inflate(R.layout.delivery_commit_operation_dialog_layout, null);
            // For a blank message setText is skipped, so the message view keeps its inflated
            // content.
            if(!StringUtil.isBlank(message)){
                ((TextView) layout.findViewById(R.id.tv_msg)).setText(message);
            }
            if (submitText != null) {
                ((TextView) layout.findViewById(R.id.btn_dialog_submit)).setText(submitText);
                if (submitListener != null) {
                    layout.findViewById(R.id.btn_dialog_submit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes BUTTON_POSITIVE, as AlertDialog does, so one listener can
                            // tell the buttons apart. Nothing here dismisses the dialog, so the
                            // listener must call dismiss() if the dialog should close.
                            submitListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.btn_dialog_submit).setVisibility(View.GONE);
            }
            if (cancelText != null) {
                ((TextView) layout.findViewById(R.id.btn_dialog_cancel)).setText(cancelText);
                if (cancelListener != null) {
                    layout.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes BUTTON_NEGATIVE and does not dismiss the dialog, the same as
                            // the submit handler.
                            cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
            }
            // The content view is set before the window attributes are adjusted, so the width
            // below applies to the inflated layout.
            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // On a 1080-pixel-wide screen this gives 1080 * 0.75 = 810 px. The cast truncates, so
            // a width of 1081 gives 810.75, which becomes 810.
            int dialogWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
            lp.width = dialogWidth;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            return dialog;
        }
    }
}
