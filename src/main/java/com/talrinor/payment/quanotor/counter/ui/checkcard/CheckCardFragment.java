/*
 * Screen that asks the user to re-enter a bank card number and/or phone number before a payment is
 * sent. It does not drive itself: the presenter injects itself through setPresenter, and on every
 * onResume presenter.start() calls bindViews and then render with the card-check info, so views
 * are looked up and listeners set again each time the fragment resumes. render shows only the
 * requested inputs, binds them to the numeric secure keyboard and wires the submit button to
 * checkInput and then presenter.onSubmit. Results come back through setSubmitEnabled, the progress
 * calls and showControlDialog, whose dialog buttons are routed back to the presenter.
 */
package com.talrinor.payment.quanotor.counter.ui.checkcard;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.CPBaseFragment;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CardActiveInfo;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.ui.checkcard.CheckCardContract.CardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.checkcard.CheckCardContract.CardPayView;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.KeyboardHelper;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class CheckCardFragment extends CPBaseFragment implements CardPayView {

	private CPTitleBar titleBar;
	private CPButton submitButton;
	private CPImageView logoView;

	private LinearLayout cardInputContainer;
	private TextView cardTextView;
	private CPEdit cardEditText;

	private LinearLayout phoneInputContainer;
	private TextView phoneTextView;
	private CPEdit phoneEditText;
	private CPSecurityKeyBoard keyboard;

	/**
	 * Host activity, assigned in bindViews; setupTitleBar and showControlDialog read it, so they
	 * rely on bindViews having run first.
	 */
	private CPActivity activity;
	private View rootView;
	private CardPayPresenter presenter;

	@Override public CheckCardFragment asView() {
		return this;
	}

	@Override public CPActivity getHostActivity() {
		return getCurrentActivity();
	}

	/**
	 * When this is the host's last fragment the base handling decides; otherwise this fragment is
	 * removed without a state-loss check, the back stack is popped at once, and true is returned
	 * so the press is consumed here.
	 */
	@Override protected boolean onBackPressed() {
		if(activity.isLastFragment()) {
			return super.onBackPressed();
		}else{
			activity.getSupportFragmentManager().beginTransaction().remove(CheckCardFragment.this).commitAllowingStateLoss();
			activity.getSupportFragmentManager().popBackStackImmediate();
			return true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.jdpay_pay_check_card_and_mobile,container,false);
		return rootView;
	}

	/**
	 * presenter.start() re-binds and re-renders on each resume; with no presenter set yet, the
	 * screen stays as inflated.
	 */
	@Override public void onResume() {
		super.onResume();
		if(presenter != null) {
			presenter.start();
		}
	}

	@Override
	public void dismissUINetProgress() {
		dismissProgress();
	}

	@Override
	public String getCardNumber() {
		// Raw field text with nothing trimmed; the presenter copies it into the request only when
		// the card check is required.
		String cardNo = cardEditText.getText().toString();
		return cardNo;
	}

	@Override
	public String getPhoneNumber() {
		String phoneNo = phoneEditText.getText().toString();
		return phoneNo;
	}

	/**
	 * An empty title falls back to the default check-card string; the left icon calls
	 * onBackPressed, and the configured bar is handed to the host activity.
	 */
	public void setupTitleBar(String title) {
		if (!StringUtils.isEmpty(title)) {
			titleBar.setSimpleTitle(title);
		} else {
			titleBar.setSimpleTitle(activity.getString(R.string.jdpay_pay_check_card));
		}
		titleBar.getTitleRightImg().setVisibility(View.GONE);
		titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
		titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
		titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
		titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onBackPressed();
			}
		});
		activity.setTitleBar(titleBar);
	}

	public void hideKeyboard() {
		keyboard.hide();
	}

	/**
	 * Must run before render and the other view methods, since every view field and activity stay
	 * null until assigned here.
	 */
	@Override public void bindViews() {
		activity = getCurrentActivity();
		logoView = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
		submitButton = (CPButton) rootView.findViewById(R.id.btn_sure);

		cardInputContainer = (LinearLayout) rootView.findViewById(R.id.jdpay_check_card_input_container);
		cardTextView = (TextView) rootView.findViewById(R.id.jdpay_check_card_text_view);
		cardEditText = (CPEdit) rootView.findViewById(R.id.jdpay_check_card_edit_text);

		phoneInputContainer = (LinearLayout) rootView.findViewById(R.id.jdpay_check_phone_input_container);
		phoneTextView = (TextView) rootView.findViewById(R.id.jdpay_check_phone_text_view);
		phoneEditText = (CPEdit) rootView.findViewById(R.id.jdpay_check_phone_edit_text);

		titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_pay_check_card_and_phone_title);
		keyboard = (CPSecurityKeyBoard) rootView.findViewById(R.id.security_keyboard);
	}

	/**
	 * Only visible inputs are checked, card first, and only the first empty one is reported.
	 * Example: both shown and both empty gives just the card-number toast and false, so nothing is
	 * submitted.
	 */
	private boolean checkInput() {
		String message;
		if (cardInputContainer.getVisibility() == View.VISIBLE && StringUtils.isEmpty(getCardNumber())) {
			message = "请检查卡号";
		} else if (phoneInputContainer.getVisibility() == View.VISIBLE && StringUtils.isEmpty(getPhoneNumber())) {
			message = "请检查手机号";
		} else {
			return true;
		}
		CustomToast.makeText(message).show();
		return false;
	}

	@Override
	public void render(CardActiveInfo checkInfo) {
		setupTitleBar(checkInfo.getTitle());

		// 设置键盘
		if (activity != null) {
			// The keyboard is only initialised and shown when bindViews found a host activity.
			keyboard.init(activity);
			keyboard.setVisibility(View.VISIBLE);
		}

		// 设置卡号输入
		if (checkInfo.isNeedCheckCardNo()) {
			cardInputContainer.setVisibility(View.VISIBLE);
			cardTextView.setText(checkInfo.getCardNumDesc());
			cardEditText.setHint(checkInfo.getCardNumText());
			cardEditText.setRightNullIcon();
			// Both inputs bind to the same keyboard instance in numeric mode.
			keyboard.bindEdit(cardEditText, KeyboardHelper.KeyboardMode.NUMBER);
		} else {
			cardInputContainer.setVisibility(View.GONE);
		}

		// 设置手机号输入
		if (checkInfo.isNeedCheckPhoneNo()) {
			phoneInputContainer.setVisibility(View.VISIBLE);
			phoneTextView.setText(checkInfo.getPhoneNoDesc());
			phoneEditText.setHint(checkInfo.getPhoneNoText());
			phoneEditText.setRightNullIcon();
			keyboard.bindEdit(phoneEditText, KeyboardHelper.KeyboardMode.NUMBER);
		} else {
			phoneInputContainer.setVisibility(View.GONE);
		}

		// A new listener replaces the previous one on each render, so repeated resumes don't stack
		// submissions; a failed checkInput stops the submit.
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				/* 检查输入 */
				if(checkInput() == true) {
					/* 发出请求 */
					if(presenter != null) {
						presenter.onSubmit();
					}
				}
			}
		});

		// Puts focus on the first visible field once the inputs are configured.
		focusEmptyInput();
	}

	public void setCheckPresenter(CardPayPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void loadLogo(String url) {
		if(!StringUtils.isEmpty(url)) {
			logoView.setImageUrl(url);
		}
	}

	@Override
	public void showControlDialog(String message, final ControlInfo controlInfo) {
		// Three cases: a message with no control list shows a toast only; no message and no
		// control list does nothing; a non-empty control list is stored on the host and shown in
		// the error dialog with the message.
		if(!TextUtils.isEmpty(message)) {
			if (controlInfo == null || ListUtils.isEmpty(controlInfo.controlList)) {
				CustomToast.makeText(message).show();
				return;
			}
		}
		if (controlInfo == null || ListUtils.isEmpty(controlInfo.controlList)) {
			return;
		}
		((CounterActivity)activity).setControlInfo(controlInfo);
		// The dialog hides the secure keyboard when shown and forwards each button's
		// CheckErrorInfo to the presenter together with this controlInfo.
		ErrorDialogHelper errorDialog = new ErrorDialogHelper(activity);
		errorDialog.setListener(new ErrorDialogHelper.ErrorDialogListener() {
			@Override public void onShown() {
				hideKeyboard();
			}
			@Override public void onButtonClicked(CheckErrorInfo errorInfo) {
				if(presenter != null) {
					presenter.onControlButtonClick(controlInfo, errorInfo);
				}
			}
			@Override public void onDismissed() {
			}
		});
		((CounterActivity)activity).showErrorDialog(message, controlInfo, errorDialog);
	}

	@Override
	public void setSubmitEnabled(boolean enabled) {
		submitButton.setEnabled(enabled);
	}

	@Override
	public void focusEmptyInput() {
		// Focuses the card field whenever its container is visible, whether or not it holds text;
		// the phone field gets focus only when the card input is hidden.
		if(cardInputContainer.getVisibility() == View.VISIBLE) {
			cardEditText.requestFocus();
		}else if(phoneInputContainer.getVisibility() == View.VISIBLE) {
			phoneEditText.requestFocus();
		}
	}

	@Override public boolean isViewAdded() {
		return isAdded();
	}

	@Override public boolean showUINetProgress(String value) {
		// The passed text is ignored; the base progress is shown with null.
		return showNetProgress(null);
	}

	@Override
	public void setPresenter(BasePresenter presenter) {
		// Casts to CardPayPresenter, so any other BasePresenter type throws ClassCastException
		// here.
		setCheckPresenter((CardPayPresenter) presenter);
	}

}
