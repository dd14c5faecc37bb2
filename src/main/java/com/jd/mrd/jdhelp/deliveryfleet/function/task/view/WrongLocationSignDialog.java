/*
 * Builds a confirmation dialog for location sign-in from an inflated layout: an optional message
 * and up to two buttons, at three quarters of the screen width. The Builder only stores text and
 * listeners; create() reads them all at once, so the setters may be called in any order, and each
 * create() call makes a new dialog. create() does not show the dialog, and the button handlers do
 * not dismiss it; the listener receives the dialog and must close it itself.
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
 * 提示签到对话框
 */
public class WrongLocationSignDialog extends Dialog {

    public WrongLocationSignDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only delegates to the base show.
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Setters return the builder so calls can be chained; unset button text hides that button.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String positiveText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The dialog is created before its buttons are wired so the click handlers can pass it to
         * the listeners.
         */
        public WrongLocationSignDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final WrongLocationSignDialog dialog = new WrongLocationSignDialog(
                    context, R.style.fleetCustomDialogStyle);
            View layout = inflater.inflate(R.layout.delivery_wrong_location_sign_dialog_layout, null);
            // A blank or null message keeps the layout's own text.
            if (!StringUtil.isBlank(message))
                ((TextView) layout.findViewById(R.id.tv_msg)).setText(message);
            // set the confirm button
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.btn_dialog_submit))
                        .setText(positiveText);
                // With text set but no listener the button stays visible and a tap does nothing.
                if (positiveListener != null) {
                    ((View) (layout.findViewById(R.id.btn_dialog_submit)))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Reports BUTTON_POSITIVE with this dialog; dismissing is left
                                    // to the listener.
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btn_dialog_submit).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.btn_dialog_cancel))
                        .setText(negativeText);
                if (negativeListener != null) {
                    ((View) (layout.findViewById(R.id.btn_dialog_cancel)))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Reports BUTTON_NEGATIVE with this dialog; dismissing is left
                                    // to the listener.
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.btn_dialog_cancel).setVisibility(
                        View.GONE);
            }
            // The content must be set before the window attributes are changed below.
            dialog.setContentView(layout);
            // 宽度为屏幕宽度的 75%
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // A 1080-pixel-wide screen gives a dialog width of 810 pixels; the height follows the
            // content.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            return dialog;
        }
    }
}
