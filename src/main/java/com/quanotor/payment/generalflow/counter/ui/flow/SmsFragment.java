/*
 * SMS code page built in code. It shows the title, tips, order pay details and phone hint, and
 * lets the user request a code and submit it. The presenter drives the content through the PayView
 * calls. Pay details are appended to a buffer and reach the screen only on refreshView or
 * onDataLoaded. The send button is locked while sending and during a 60-second countdown, and
 * unlocked when the countdown finishes or sending fails. The sign step is skipped by reporting an
 * empty result straight to the presenter.
 */
package com.quanotor.payment.generalflow.counter.ui.flow;

import android.R;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.payment.generalflow.core.ui.BaseFragment2;
import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.widget.FormViews;
import com.quanotor.payment.generalflow.widget.TipToast;

/**
 * 短信验证码页：显示订单/认证信息，获取并提交验证码
 */
public class SmsFragment extends BaseFragment2 implements PayFlowContract.PayView {
	/**
	 * 60000 ms with ticks every 1000 ms, so the send button's label counts down by whole seconds
	 * from about 60 before it resets.
	 */
	private static final long COUNT_DOWN_MILLIS = 60000L;

	private PayFlowContract.PayContract presenter;
	private TextView titleText;
	private TextView tipText;
	private TextView orderTipText;
	private TextView payInfoText;
	private TextView phoneTipText;
	private EditText codeEdit;
	private Button sendButton;
	private Button confirmButton;
	private CountDownTimer countDownTimer;
	/**
	 * Collects pay detail lines between initView and refreshView. initView clears it, so a reload
	 * does not repeat lines.
	 */
	private final StringBuilder payInfo = new StringBuilder();

	public static SmsFragment newInstance() {
		return new SmsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = FormViews.verticalRoot(inflater.getContext());
		titleText = new TextView(inflater.getContext());
		tipText = new TextView(inflater.getContext());
		orderTipText = new TextView(inflater.getContext());
		payInfoText = new TextView(inflater.getContext());
		phoneTipText = new TextView(inflater.getContext());
		codeEdit = FormViews.numberEdit(inflater.getContext(), "短信验证码");
		sendButton = new Button(inflater.getContext());
		sendButton.setText("获取验证码");
		confirmButton = new Button(inflater.getContext());
		// R here is android.R, so this is the platform OK label.
		confirmButton.setText(R.string.ok);
		root.addView(titleText);
		root.addView(tipText);
		root.addView(orderTipText);
		root.addView(payInfoText);
		root.addView(phoneTipText);
		root.addView(codeEdit);
		root.addView(sendButton);
		root.addView(confirmButton);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (presenter != null) {
					presenter.sendSms();
				}
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before a presenter is set are ignored. An empty or blank code shows a
				// prompt and is not submitted.
				if (presenter == null) {
					return;
				}
				if (TextUtils.isEmpty(getActiveCode())) {
					TipToast.makeText("请输入短信验证码").show();
					return;
				}
				presenter.onCommonPay();
			}
		});
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (presenter != null) {
			presenter.onResume();
		}
	}

	@Override
	public void onDestroyView() {
		// Cancelling here keeps timer ticks from changing the send button after the view is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroyView();
	}

	@Override
	public void setPresenter(PayFlowContract.PayContract presenter) {
		this.presenter = presenter;
	}

	@Override
	public CPActivity getBaseActivity() {
		return getCPActivity();
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public void initView(boolean isCommon) {
		// Only clears the buffered pay text, so a new round of show calls starts from empty. The
		// widgets keep their current contents until refreshView.
		payInfo.setLength(0);
	}

	@Override
	public void refreshView() {
		// The null check lets the presenter call this before onCreateView has built the widgets
		// without crashing.
		if (payInfoText != null) {
			payInfoText.setText(payInfo.toString());
		}
	}

	@Override
	public void onDataLoaded() {
		refreshView();
	}

	@Override
	public void showOrderPayLayout() {
		if (payInfoText != null) {
			payInfoText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showPayInfoLayout() {
		// Both layout calls only make the single pay info text visible.
		showOrderPayLayout();
	}

	@Override
	public void showAmount(String amount) {
		appendPayInfo(amount);
	}

	@Override
	public void showOrderPayDesc(String orderPayDesc) {
		appendPayInfo(orderPayDesc);
	}

	@Override
	public void showShouldPay(String shouldPay) {
		appendPayInfo(shouldPay);
	}

	@Override
	public void showDiscountDesc(String discountDesc) {
		appendPayInfo(discountDesc);
	}

	private void appendPayInfo(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// Example: showAmount("10.00"), then showDiscountDesc(""), then showShouldPay("9.00")
		// gives "10.00\n9.00". Empty text is skipped, and a separator goes only between lines.
		if (payInfo.length() > 0) {
			payInfo.append('\n');
		}
		payInfo.append(text);
	}

	@Override
	public void setTitleText(String title) {
		setText(titleText, title);
	}

	@Override
	public void setCommonTip(String commonTip) {
		setText(tipText, commonTip);
	}

	@Override
	public void setOrderTip(String orderTip) {
		setText(orderTipText, orderTip);
	}

	@Override
	public void showPhoneTip(String phoneTip) {
		setText(phoneTipText, phoneTip);
	}

	private void setText(TextView view, String text) {
		if (view != null) {
			// Null text is shown as empty.
			view.setText(text == null ? "" : text);
		}
	}

	@Override
	public void showControlDialog(String msg, ControlInfo controlInfo) {
		TipToast.makeText(msg).show();
	}

	@Override
	public void startCountDown() {
		if (sendButton == null) {
			return;
		}
		// Any earlier timer is cancelled first, so two timers never update the button at the same
		// time.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		sendButton.setEnabled(false);
		countDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Example: with 42500 ms left the label shows 42 seconds, because integer division
				// truncates.
				sendButton.setText((millisUntilFinished / 1000) + "秒");
			}

			@Override
			public void onFinish() {
				resetSendButton();
			}
		}.start();
	}

	private void resetSendButton() {
		if (sendButton != null) {
			sendButton.setEnabled(true);
			sendButton.setText("获取验证码");
		}
	}

	@Override
	public void showSmsSending() {
		if (sendButton != null) {
			sendButton.setEnabled(false);
		}
	}

	@Override
	public void showSmsResending() {
		showSmsSending();
	}

	@Override
	public void onSendSmsFailed() {
		// Drops the timer and resets the button, so the user can request a code again straight
		// away.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		resetSendButton();
	}

	@Override
	public void prepareTdSign() {
	}

	/**
	 * 本流程不接入设备指纹，直接以空签名继续
	 */
	@Override
	public void startTdSign(String signedType) {
		// Whatever signedType is passed, control goes straight to onSmsResult with an empty
		// string.
		if (presenter != null) {
			presenter.onSmsResult("");
		}
	}

	@Override
	public boolean isProtocolChecked() {
		// Always false, and saveProtocolState does nothing, so this page keeps no protocol
		// checkbox state.
		return false;
	}

	@Override
	public void saveProtocolState() {
	}

	@Override
	public String getActiveCode() {
		// Trimmed, so a code made only of spaces reads as empty.
		return codeEdit == null ? "" : codeEdit.getText().toString().trim();
	}

	@Override
	public void showAuthView() {
		if (codeEdit != null) {
			codeEdit.requestFocus();
		}
	}

	@Override
	public String getResString(int resId) {
		// Returns an empty string when the fragment is not attached, because getString on a
		// detached fragment throws.
		return isAdded() ? getString(resId) : "";
	}

	@Override
	public void setConfirmButtonText(String text) {
		// Null or empty text keeps the current label.
		if (confirmButton != null && !TextUtils.isEmpty(text)) {
			confirmButton.setText(text);
		}
	}
}
