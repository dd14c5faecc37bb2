/*
 * Confirmation dialog with a message and up to two buttons, configured through Builder and built
 * by create(). A button is shown only when its text was set, and a click passes the dialog and the
 * button constant to the caller's DialogInterface.OnClickListener. Without a listener the click
 * just dismisses. The window is sized to three quarters of the screen width and the height of its
 * content.
 */
package com.jd.mrd.bbusinesshalllib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.R;

/**
 * 操作确认对话框：提示信息加确定/取消两个按钮，按钮的监听自行关闭对话框。
 */
public class CommitOperationDialog extends Dialog {

    public CommitOperationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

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

        public Builder setMsg(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CommitOperationDialog create() {
            // Uses its own commit dialog style rather than the bottom style of the other dialogs.
            final CommitOperationDialog dialog = new CommitOperationDialog(context, R.style.bbusinesshalllib_commit_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.bbusinesshalllib_dialog_commit_operation, null);
            // With an empty or null message, tv_msg keeps the text from the layout.
            if (!TextUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.tv_msg)).setText(message);
            }
            TextView submit = (TextView) layout.findViewById(R.id.btn_dialog_submit);
            TextView cancel = (TextView) layout.findViewById(R.id.btn_dialog_cancel);
            // Visibility depends on whether the text is null: a null text hides the button, while
            // an empty string still shows it with no label.
            if (positiveText != null) {
                submit.setText(positiveText);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener, the click is forwarded with BUTTON_POSITIVE and the
                        // dialog stays open until the listener dismisses it.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                submit.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                cancel.setText(negativeText);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the positive button, with BUTTON_NEGATIVE passed to the
                        // listener.
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                cancel.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Cast truncates toward zero; on a 1080 px wide screen the dialog is 810 px, and on a
            // 721 px screen it is 540 px.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            return dialog;
        }
    }
}
