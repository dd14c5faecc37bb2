/*
 * Builds a full-screen dialog for entering a temperature. It has a title, a description, a text
 * field, a tip line, and cancel and confirm buttons. The Builder setters only store values, and
 * create() inflates the layout, applies the non-empty values and wires the listeners. While the
 * user types, the number is checked against the optional minimum and maximum, and the tip line
 * switches between a warning and the normal tip. Confirm passes the raw text to the listener, and
 * neither button closes the dialog itself.
 */
package com.jd.mrd.jdhelp.deliveryfleet.dialog.inputdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.dialog.JDDialogInferface;

import java.math.BigDecimal;

public class InputDialog extends Dialog {

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder<T> {

        private Context context;

        private Resources resources;

        /**
         * The view fields are filled in create(), so the tip helpers below can be used only after
         * create() has run.
         */
        private Button cancelButton;

        private Button confirmButton;

        private TextView titleView;

        private TextView descriptionView;

        private EditText editText;

        private TextView tipView;

        /**
         * Raw listener type, so the confirmed result arrives as an Object that is in fact the
         * entered String; both buttons skip it when it is null.
         */
        private JDDialogInferface.IInputListener listener;

        private String title;

        private String hint;

        private String content;

        private String description;

        /**
         * Optional bounds: each one is checked on its own while typing, and the range tip appears
         * only when both are set.
         */
        private BigDecimal minTemp;

        private BigDecimal maxTemp;

        /**
         * Built in create() only when both bounds exist, and otherwise stays null; the text
         * watcher relies on this.
         */
        private String tipText;

        /**
         * Applied to the tip line after the range tip, so it replaces that tip when both are
         * present.
         */
        private String errorText;

        public Builder(Context context) {
            // The context is used later by create() to inflate the layout and build the dialog.
            this.context = context;
            resources = context.getResources();
        }

        /**
         * Setters return the builder for chaining, and their values take effect only when create()
         * runs.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setDescription(String des) {
            this.description = des;
            return this;
        }


        public Builder setMaxTemp(BigDecimal maxTemp) {
            this.maxTemp = maxTemp;
            return this;
        }

        public Builder setMinTemp(BigDecimal minTemp) {
            this.minTemp = minTemp;
            return this;
        }

        public Builder setListener(JDDialogInferface.IInputListener listener) {
            this.listener = listener;
            return this;
        }

        public InputDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final InputDialog dialog = new InputDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_input, null);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            // Set after setContentView, stretching the dialog window to fill the screen in both
            // directions.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            titleView = (TextView) layout.findViewById(R.id.tv_dialog_title);
            descriptionView = (TextView) layout.findViewById(R.id.tv_dialog_des);
            tipView = (TextView) layout.findViewById(R.id.tv_dialog_tip);
            editText = (EditText) layout.findViewById(R.id.edit_dialog_content);
            cancelButton = (Button) layout.findViewById(R.id.btn_dialog_cancel);
            confirmButton = (Button) layout.findViewById(R.id.btn_dialog_confirm);

            // Each value is applied only when non-empty; otherwise the layout's own text or hint
            // stays.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                editText.setText(content);
            }
            if (!TextUtils.isEmpty(hint)) {
                editText.setHint(hint);
            }

            if (!TextUtils.isEmpty(description)) {
                descriptionView.setText(description);
            }

            if (maxTemp != null && minTemp != null) {
                // Example: bounds 2 and 8 give the tip 控温范围：2.0-8.0°C, because the doubleValue
                // form is printed.
                tipText = "控温范围：" + minTemp.doubleValue() + "-" + maxTemp.doubleValue() + "°C";
            }
            if (!TextUtils.isEmpty(tipText)) {
                tipView.setText(tipText);
                tipView.setTextColor(Color.parseColor("#888888"));
            }

            if (!TextUtils.isEmpty(errorText)) {
                tipView.setText(errorText);
                tipView.setTextColor(Color.parseColor("#D5261F"));
            }

            // Captured after all tip setup, so the watcher can later restore exactly what create()
            // showed.
            final CharSequence initialTip = tipView.getText();
            final int initialTipColor = tipView.getCurrentTextColor();

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty input changes nothing, so a warning stays on screen after the field is
                    // cleared.
                    if (!TextUtils.isEmpty(s)) {
                        double text;
                        try {
                            text = Double.valueOf(s.toString());
                        } catch (NumberFormatException e) {
                            // partial input such as "-" or "." is not a number yet
                            return;
                        }
                        // With bounds 2 and 8, typing 9 gives 9 > 8 and shows the warning, while
                        // typing 5 passes and brings back the normal tip.
                        if ((minTemp != null && text < minTemp.doubleValue())
                                || (maxTemp != null && text > maxTemp.doubleValue())) {
                            showErrorTip("当前录入温度超过正常温度，是否确认提交？");
                        } else {
                            // tipText stays null unless both bounds were set. In that case
                            // the tip shown when the dialog was created comes back.
                            if (TextUtils.isEmpty(tipText)) {
                                tipView.setText(initialTip);
                                tipView.setTextColor(initialTipColor);
                            } else {
                                showNormalTip(tipText);
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the click, with the dialog, so closing it is up to the
                    // listener.
                    if (listener != null) {
                        listener.onCancel(dialog);
                    }
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Sends the text as typed, even while the warning is showing or when it
                        // does not parse as a number.
                        listener.onConfirm(dialog, editText.getText().toString());
                    }
                }
            });
            return dialog;
        }


        /**
         * 设置温度提示
         */
        private void showNormalTip(String tip) {
            // Uses the same colour as the range tip in create(); an empty tip leaves the line
            // unchanged.
            if (!TextUtils.isEmpty(tip)) {
                tipView.setText(tip);
                tipView.setTextColor(Color.parseColor("#888888"));
            }
        }

        /**
         * 设置温度提示
         */
        private void showErrorTip(String tip) {
            // Uses the same colour as the error text in create(), and is called for the
            // out-of-range warning.
            if (!TextUtils.isEmpty(tip)) {
                tipView.setText(tip);
                tipView.setTextColor(Color.parseColor("#D5261F"));
            }
        }
    }
}
