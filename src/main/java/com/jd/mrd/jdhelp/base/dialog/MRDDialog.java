/*
 * Non-cancelable dialog whose message view, input field and two buttons are public fields,
 * assigned by whoever inflates its layout, such as MRDDialogFactory. The button-listener setters
 * and bindCancelClick skip null views, so they only take effect after those fields are assigned.
 * show requests the soft keyboard 100 ms later when an input field exists. A nested CountDownTimer
 * disables a text view while showing a seconds countdown; on finish it restores the text and
 * updates the dialog's counting flags.
 */
package com.jd.mrd.jdhelp.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.R;

import java.util.Timer;
import java.util.TimerTask;

public class MRDDialog extends Dialog {

    public TextView messageView;
    public EditText inputEdit;
    public Button posButton;
    public Button negButton;
    /**
     * counting and countdownFinished are written by ButtonCountDownTimer.onFinish, which sets them
     * to false and true.
     */
    public boolean counting;
    public boolean countdownFinished;

    public MRDDialog(Context context) {
        super(context, R.style.MRD_Dialog_Common);
        // Back-key and outside-touch cancel are off, so the dialog closes only through bound views
        // or code.
        setCancelable(false);
    }

    public void bindCancelClick(View controlView) {
        if (controlView != null) {
            controlView.setOnClickListener(cancelListener);
        }
    }

    /**
     * Shared listener; every view passed to bindCancelClick cancels this dialog.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MRDDialog.this.cancel();
        }
    };

    public void setPosButtonListener(View.OnClickListener l) {
        if (null != posButton) {
            posButton.setOnClickListener(l);
        }
    }

    public void setNegButtonListener(View.OnClickListener l) {
        if (null != negButton) {
            negButton.setOnClickListener(l);
        }
    }

    // 有输入框时弹出键盘
    @Override
    public void show() {
        super.show();
        // Without an input field, no keyboard request is made.
        if (inputEdit != null) {
            /**
             * 弹出对话框后，显示软键盘，100毫秒后显示。
             */
            final Timer timer = new Timer();
            // The task runs on the Timer's own thread and cancels the timer after its single run,
            // so that thread ends.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    timer.cancel();
                }
            }, 100);
        }
    }

    static class ButtonCountDownTimer extends CountDownTimer {
        String buttonText;

        MRDDialog dialog;

        TextView textView;

        /**
         * The duration and interval are both zero; textView, dialog and buttonText must be
         * assigned before start, or the callbacks throw a NullPointerException.
         */
        protected ButtonCountDownTimer() {
            super(0L, 0L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textView.setEnabled(false);
            // Remaining time shows in whole seconds, truncated; for example, 4500 ms left displays
            // as buttonText(4s).
            textView.setText(buttonText + "(" + millisUntilFinished / 1000L + "s)");
        }

        @Override
        public void onFinish() {
            // 输入框为空时保持不可点击
            if (dialog.inputEdit != null && dialog.inputEdit.getText().length() == 0) {
                textView.setEnabled(false);
            } else {
                // A missing input field, or any text already entered, re-enables the view.
                textView.setEnabled(true);
            }
            textView.setText(buttonText);
            dialog.counting = false;
            dialog.countdownFinished = true;
        }
    }
}
