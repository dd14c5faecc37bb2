/*
 * Builds its row in code: a numeric single-line edit that takes the spare width, and a label for
 * the resend countdown. startTimer disables the label and counts down in one-second ticks; when
 * the countdown finishes or resetTimer is called, the label is enabled again and shows the retry
 * text.
 */
package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.quanotor.widget.edit.CPEdit;

/**
 * 短信验证码输入控件：左侧验证码输入框，右侧倒计时提示
 */
public class CPSmsCheckCode extends LinearLayout {
	/** 重新发送的等待时间（毫秒） */
	private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

	private CPEdit checkCodeEdit;
	private TextView timerText;
	private CountDownTimer timer;

	public CPSmsCheckCode(Context context) {
		super(context);
		init(context);
	}

	public CPSmsCheckCode(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		checkCodeEdit = new CPEdit(context);
		checkCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		checkCodeEdit.setSingleLine(true);
		// A width of 0 with weight 1 lets the edit fill whatever the label does not use.
		addView(checkCodeEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		timerText = new TextView(context);
		timerText.setText("获取验证码");
		addView(timerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public CPEdit getCheckCodeEdit() {
		return checkCodeEdit;
	}

	public CPEdit getEdit() {
		return checkCodeEdit;
	}

	public void setCheckCode(String code) {
		checkCodeEdit.setText(code == null ? "" : code);
	}

	public String getCheckCode() {
		// Returns the trimmed text, or an empty string when the edit has no text.
		return checkCodeEdit.getText() == null ? "" : checkCodeEdit.getText().toString().trim();
	}

	/**
	 * 开始倒计时，倒计时结束前不能重新获取
	 */
	public void startTimer() {
		// Cancelling any running timer first keeps two countdowns from writing to the label at
		// once.
		stopTimer();
		timerText.setEnabled(false);
		timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Shows whole seconds left, rounded down: 59400 ms left shows 59.
				timerText.setText((millisUntilFinished / 1000) + "秒后重发");
			}

			@Override
			public void onFinish() {
				// Clearing the field first makes the stopTimer inside resetTimer skip cancelling a
				// timer that has already finished.
				timer = null;
				resetTimer();
			}
		};
		timer.start();
	}

	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 停止倒计时并恢复为可重新获取
	 */
	public void resetTimer() {
		stopTimer();
		timerText.setEnabled(true);
		timerText.setText("重新获取");
	}
}
