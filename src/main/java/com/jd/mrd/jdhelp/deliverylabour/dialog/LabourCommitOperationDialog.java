/*
 * Builds a confirmation dialog with a message and up to two buttons from a custom layout. Builder
 * collects the texts and listeners, and nothing is inflated until create(). create() hides any
 * button whose text was never set and wires each tapped button to its listener. The listener
 * receives the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. The window is sized to three
 * quarters of the screen width, with height wrapping the content. create() adds no dismiss call,
 * so closing the dialog is up to the listeners.
 */
package com.jd.mrd.jdhelp.deliverylabour.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.jdhelp.deliverylabour.R;

public class LabourCommitOperationDialog extends Dialog {

    public LabourCommitOperationDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Setters return the builder so calls can be chained before create().
     */
    public static class Builder {
        private String submitText;
        private String cancelText;
        private String message;
        private Context context;
        private DialogInterface.OnClickListener submitListener;
        private DialogInterface.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSubmitButton(String text, DialogInterface.OnClickListener listener) {
            this.submitText = text;
            this.submitListener = listener;
            return this;
        }

        public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LabourCommitOperationDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Declared final so the click listeners below can hand this same dialog to the
            // caller's listener.
            final LabourCommitOperationDialog dialog = new LabourCommitOperationDialog(context, R.style.LabourSubmitDialogStyle);
            View layout = inflater.inflate(R.layout.labour_dialog_submit_layout, null);

            // A null or blank message leaves the message view as the layout defines it.
            if (!StringUtil.isBlank(message)) {
                ((TextView) layout.findViewById(R.id.tv_msg)).setText(message);
            }

            // set the submit button
            if (this.submitText != null) {
                ((TextView) layout.findViewById(R.id.btn_dialog_submit)).setText(submitText);
                // A button with text but no listener still shows, but this code gives it no click
                // handler.
                if (submitListener != null) {
                    layout.findViewById(R.id.btn_dialog_submit).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    submitListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // Null text hides the button, so a builder with neither setter called shows no
                // buttons.
                layout.findViewById(R.id.btn_dialog_submit).setVisibility(View.GONE);
            }

            // set the cancel button
            if (this.cancelText != null) {
                ((TextView) layout.findViewById(R.id.btn_dialog_cancel)).setText(cancelText);
                if (cancelListener != null) {
                    layout.findViewById(R.id.btn_dialog_cancel).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    cancelListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
            }
            // The content is set before the window attributes are changed below.
            dialog.setContentView(layout);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The cast truncates: a 1080 px wide screen gives an 810 px wide dialog, and 1081 px
            // gives 810 as well.
            int w = (int) (metrics.widthPixels * 0.75);

            wl.width = w;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wl);

            return dialog;
        }
    }
}
