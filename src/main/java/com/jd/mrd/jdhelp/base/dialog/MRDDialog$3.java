package com.jd.mrd.jdhelp.base.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

class MRDDialog$3 extends CountDownTimer {
    String buttonText;

    MRDDialog dialog;

    TextView textView;

    protected MRDDialog$3() {
        super(0L, 0L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Shows whole seconds, truncated; for example, 4500 ms left reads as "(4s)".
        textView.setText(buttonText + "(" + millisUntilFinished / 1000L + "s)");
    }

    @Override
    public void onFinish() {
        // 输入框为空时保持不可点击
        if (dialog.inputEdit != null && dialog.inputEdit.getText().length() == 0) {
            textView.setEnabled(false);
        } else {
            textView.setEnabled(true);
        }
        textView.setText(buttonText);
        // Clears counting and sets countdownFinished so the dialog can tell the countdown ended.
        dialog.counting = false;
        dialog.countdownFinished = true;
    }
}
