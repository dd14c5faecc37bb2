/*
 * Screen where the user enters a phone number and an SMS code, driven by a
 * SmsVerifyContract.Presenter. On each onResume the presenter's start calls back into this
 * fragment in a fixed order: custom title, keyboard, phone input, next button, send button state,
 * listeners and initial focus. Views are looked up in onCreateView, and the secure keyboard is
 * borrowed from the hosting CounterActivity, so onCreateView must run before any of those calls.
 * The send button drives presenter.sendSmsCode and a two-minute countdown. The confirm button and
 * the keyboard's finish key drive presenter.verifyCode, and the cancel icon and the back key drive
 * presenter.cancelPayment.
 */
package com.talrinor.payment.quanotor.counter.ui.smsverify;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.KeyboardHelper;
import com.talrinor.payment.quanotor.widget.edit.CPCheckCodeEdit;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.input.CPPhoneInput;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class SmsVerifyFragment extends BaseFragment2 implements SmsVerifyContract.View2 {
    /**
     * Taken from the hosting CounterActivity in onCreateView, not created here. It stays null if
     * no activity was present.
     */
    protected CPSecurityKeyBoard securityKeyboard;
    protected CPCheckCodeEdit checkCodeEdit;
    protected CPPhoneInput phoneInput;
    protected CPButton sendButton;
    protected CPButton confirmButton;
    private CPTitleBar titleBar;
    private CPImageView backImage;
    /**
     * The host cast to CounterActivity in onCreateView. It supplies resources, the help page and
     * the keyboard.
     */
    private CounterActivity activity;
    private SmsVerifyContract.Presenter presenter;
    private CPImageView loginImage;
    private TextView buttonText;

    public void hideKeyboard() {
        this.securityKeyboard.hide();
    }

    public void bindPresenter(SmsVerifyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void initCustomTitle(final String helpUrl) {
        // Inflated without a parent; setCustomTitle installs it into the title bar at the end of
        // this method.
        View paramLayoutInflater = LayoutInflater.from(this.activity).inflate(R.layout.jdpay_custom_title, null);
        this.backImage = (CPImageView) paramLayoutInflater.findViewById(R.id.jdpay_payinfo_custom_title_img_back);
        this.backImage.setImageUrl("", R.drawable.jdpay_icon_cancel);
        this.backImage.setVisibility(View.VISIBLE);
        // The left icon cancels the whole payment rather than going back one step.
        this.backImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                if (SmsVerifyFragment.this.presenter != null)
                    SmsVerifyFragment.this.presenter.cancelPayment();
            }
        });
        CPImageView localCPImageView = (CPImageView) paramLayoutInflater.findViewById(R.id.img_right_title);
        localCPImageView.setImageUrl("", R.drawable.jdpay_icon_help);
        // The help icon is shown and clickable only when a help URL exists. When the URL is null
        // the icon is GONE and takes no space.
        if (helpUrl != null) {
            localCPImageView.setVisibility(View.VISIBLE);
            localCPImageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (SmsVerifyFragment.this.activity != null)
                        SmsVerifyFragment.this.activity.openUrlPage(helpUrl);
                }
            });
        } else {
            localCPImageView.setVisibility(View.GONE);
        }
        this.titleBar.getTitleCustomLayout().setBackgroundColor(Color.TRANSPARENT);
        this.titleBar.setCustomTitle(paramLayoutInflater);
    }

    public void showError(String paramString, ControlInfo paramControlInfo) {
        // Three outcomes: a non-empty message with no control list becomes a toast; a control
        // list, with or without a message, becomes an error dialog; any other case shows nothing.
        if ((!TextUtils.isEmpty(paramString)) && ((paramControlInfo == null) || (ListUtils.isEmpty(paramControlInfo.controlList)))) {
            CustomToast.makeText(paramString).show();
            return;
        }
        if (paramControlInfo != null) {
            if (ListUtils.isEmpty(paramControlInfo.controlList)) {
                return;
            }
            ((CounterActivity) this.mActivity).setControlInfo(paramControlInfo);
            // The control info is stored on the activity before the dialog is built. The dialog
            // hides the secure keyboard when shown and sends button taps to that button's link.
            final com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper localErrorDialogHelper = new com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper(this.mActivity);
            localErrorDialogHelper.setListener(new com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper.ErrorDialogListener() {
                public void onShown() {
                    SmsVerifyFragment.this.hideKeyboard();
                }

                public void onButtonClicked(CheckErrorInfo paramCheckErrorInfo) {
                    localErrorDialogHelper.handleLink(paramCheckErrorInfo.btnLink);
                }

                public void onDismissed() {
                }
            });
            ((CounterActivity) this.mActivity).showErrorDialog(paramString, paramControlInfo, localErrorDialogHelper);
        }
    }

    public void initPhoneInput(String paramString, boolean paramBoolean) {
        if (paramString != null) {
            this.phoneInput.setText(paramString);
        }
        // The editable flag comes from the login info, so a pre-filled phone number can be locked.
        this.phoneInput.setEnabled(paramBoolean);
        // The confirm button is bound to this input here and to the code field in initNextButton.
        this.confirmButton.bindInput(this.phoneInput);
        // The phone field uses the NUMBER keyboard mode; the code field gets NUMBER_SHIFT in
        // initNextButton.
        this.securityKeyboard.bindEditText(this.phoneInput.getEdit(), KeyboardHelper.KeyboardMode.NUMBER);
        this.phoneInput.addTextWatcher(new TextWatcher() {
            public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
            }

            public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
            }

            public void afterTextChanged(Editable paramEditable) {
                // Move focus to the code field once a full phone number is entered
                if ((SmsVerifyFragment.this.phoneInput.getPhoneNumber().length() == 11) && (SmsVerifyFragment.this.phoneInput.hasText()))
                    SmsVerifyFragment.this.checkCodeEdit.requestFocus();
            }
        });
    }

    /**
     * Enabled uses the hyperlink colour and disabled uses gray. A null text keeps the current
     * label.
     */
    public void setSendButton(boolean paramBoolean, String paramString) {
        if (paramString != null) {
            this.sendButton.setText(paramString);
        }

        this.sendButton.setEnabled(paramBoolean);
        int i = this.activity.getResources().getColor(R.color.hyperlinks_second);
        if (!paramBoolean) {
            i = this.activity.getResources().getColor(R.color.gray);
        }
        this.sendButton.setTextColor(i);
    }

    public CPActivity getCPActivity() {
        return getCurrentActivity();
    }

    public void focusInput(String paramString, boolean paramBoolean) {
        // Focus goes to the phone field only when it is empty and editable; a pre-filled or locked
        // phone sends focus straight to the code field. Example: a pre-filled phone that is
        // editable still focuses the code field.
        if ((TextUtils.isEmpty(paramString)) && (paramBoolean)) {
            this.phoneInput.requestFocus();
            return;
        }
        this.checkCodeEdit.requestFocus();
    }

    public void initKeyboard() {
        this.securityKeyboard.init(this.activity);
        this.securityKeyboard.setNeedAnim(false);
        // The presenter's start calls initListeners after this method, and that sets another
        // finish listener on the same keyboard. Whichever listener the keyboard keeps decides what
        // the finish key does.
        this.securityKeyboard.setOnKeyBordFinishLisener(new CPSecurityKeyBoard.OnKeyboardFinishListener() {
            public void onFinish() {
                // Clicks only while send is enabled, so the finish key cannot resend while a
                // request or countdown is running.
                if ((SmsVerifyFragment.this.sendButton != null) && (SmsVerifyFragment.this.sendButton.isEnabled()))
                    SmsVerifyFragment.this.sendButton.performClick();
            }
        });
    }

    public void initNextButton() {
        this.confirmButton.bindInput(this.checkCodeEdit);

        this.securityKeyboard.bindEditText(this.checkCodeEdit.getEdit(), KeyboardHelper.KeyboardMode.NUMBER_SHIFT);
        this.buttonText.setText(activity.getString(R.string.jdpay_sdk_button_next));

        this.sendButton.setBackgroundColor(Color.WHITE);
        // Sends the current phone number; the presenter rejects only a null number.
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                if (SmsVerifyFragment.this.presenter != null)
                    SmsVerifyFragment.this.presenter.sendSmsCode(SmsVerifyFragment.this.phoneInput.getPhoneNumber());
            }
        });
    }

    public boolean showUINetProgress(String paramString) {
        return showNetProgress(paramString);
    }

    public void dismissUINetProgress() {
        dismissProgress();
    }

    public void initListeners() {
        // The confirm button and the keyboard's finish key both submit the phone number and the
        // code to the presenter.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                if (SmsVerifyFragment.this.presenter != null)
                    SmsVerifyFragment.this.presenter.verifyCode(SmsVerifyFragment.this.phoneInput.getPhoneNumber(), SmsVerifyFragment.this.checkCodeEdit.getText());
            }
        });
        this.securityKeyboard.setOnKeyBordFinishLisener(new CPSecurityKeyBoard.OnKeyboardFinishListener() {
            public void onFinish() {
                if (SmsVerifyFragment.this.presenter != null)
                    SmsVerifyFragment.this.presenter.verifyCode(SmsVerifyFragment.this.phoneInput.getPhoneNumber(), SmsVerifyFragment.this.checkCodeEdit.getText());
            }
        });
    }

    public void startCountdown() {
        // Counts down 120 seconds in 1-second ticks and shows the remaining whole seconds: a tick
        // at 119500 ms shows 119. The timer does not disable the button itself; it stays disabled
        // from the send request's start until onFinish re-enables it with the resend label.
        new CountDownTimer(120000L, 1000L) {
            public void onTick(long paramLong) {
                String str = SmsVerifyFragment.this.mActivity.getString(R.string.common_sms_send_click);
                SmsVerifyFragment.this.sendButton.setText(String.format(str, new Object[]{Long.valueOf(paramLong / 1000L)}));
            }

            public void onFinish() {
                SmsVerifyFragment.this.setSendButton(true, SmsVerifyFragment.this.mActivity.getString(R.string.common_sms_resend));
            }
        }.start();
    }

    public boolean isViewAdded() {
        return isAdded();
    }


    /**
     * Cancels the payment through the presenter and returns its result, which is false from
     * cancelPayment. With no presenter it returns true.
     */
    protected boolean onBackPressed() {
        if (this.presenter != null)
            return this.presenter.cancelPayment();
        return true;
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Throws ClassCastException if the host activity is not a CounterActivity.
        this.activity = ((CounterActivity) getCurrentActivity());
        View localView = paramLayoutInflater.inflate(R.layout.jdpay_login_fragment, paramViewGroup, false);
        this.titleBar = ((CPTitleBar) localView.findViewById(R.id.jdpay_title_bar));
        this.checkCodeEdit = ((CPCheckCodeEdit) localView.findViewById(R.id.jdpay_sms_edit));
        this.sendButton = ((CPButton) localView.findViewById(R.id.jdpay_sms_send_btn));
        this.phoneInput = ((CPPhoneInput) localView.findViewById(R.id.jdpay_input_mobile));
        this.loginImage = ((CPImageView) localView.findViewById(R.id.login_btn_img));
        this.buttonText = (TextView) localView.findViewById(R.id.login_btn_text);
        this.confirmButton = ((CPButton) localView.findViewById(R.id.login_cp_sure_btn));
        // The keyboard is taken only when the activity is present; later keyboard calls expect it
        // to be set.
        if (this.activity != null) {
            this.securityKeyboard = this.activity.keyboard;
        }
        return localView;
    }

    public void onResume() {
        super.onResume();
        // start re-runs the full view setup on every resume, not just the first.
        if (this.presenter != null)
            this.presenter.start();
    }

    /**
     * Casts to SmsVerifyContract.Presenter; other presenter types throw ClassCastException.
     */
    public void setPresenter(BasePresenter basePresenter) {
        this.bindPresenter((SmsVerifyContract.Presenter) basePresenter);
    }
}
