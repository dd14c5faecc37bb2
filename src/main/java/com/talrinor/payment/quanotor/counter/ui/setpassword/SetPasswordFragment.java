/*
 * Collects a new six-digit payment password in two rounds on the host's secure number keyboard.
 * The first entry is stored and the field is cleared for a confirmation entry, and a matching
 * second entry is handed to the attached presenter for submission. A mismatch, or a missing
 * presenter, returns the screen to the first round with a red divider and an error tip. On each
 * resume the presenter runs setup through initTitleBar, resetTip, initPasswordInput and
 * bindKeyboardDismiss, and it later calls back for progress, for clearing the field and for
 * checking that the fragment is still added. Back navigation by key or title icon always goes
 * through a confirm dialog.
 */
package com.talrinor.payment.quanotor.counter.ui.setpassword;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.setpassword.SetPasswordContract.CardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.setpassword.SetPasswordContract.CardPayView;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.KeyboardHelper;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class SetPasswordFragment extends BaseFragment2 implements CardPayView {

    private CPTitleBar titleBar;
    private TextView tipView;
    private TextView bottomErrorView;
    private TextView hiddenTipView;
    private CPMobilePwdInput pwdInput = null;

    /**
     * Holds 0 while the first entry is typed and 1 while the confirmation is typed. Only
     * resetInput sets it back to 0.
     */
    private int step = 0;
    /**
     * Holds the first entry between the two rounds and is null during the first round.
     */
    private String firstPassword = null;

    /**
     * Chooses the layout, the first-round tip text and how mismatch tips appear. Only newInstance
     * sets it, and createInstance leaves it false.
     */
    private boolean fullScreen;
    /**
     * Makes the first-keystroke event fire once per fragment instance, because nothing sets it
     * back to true.
     */
    private boolean firstInput = true;

    private LinearLayout keyboardContainer;
    private CPSecurityKeyBoard keyBoard;

    private CardPayPresenter presenter;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (firstInput) {
                JDPayBury.onEvent("FULL_SET_PASSWORD2");
                firstInput = false;
            }
            // Acts only at exactly six characters. Clearing the field inside onPasswordEntered
            // calls back here with length 0, so the call does not recurse.
            if (s.length() == 6) {
                onPasswordEntered();
            }
        }
    };

    public static SetPasswordFragment createInstance() {
        return new SetPasswordFragment();
    }

    public static SetPasswordFragment newInstance(boolean fullScreen) {
        SetPasswordFragment setPasswordFragment = new SetPasswordFragment();
        setPasswordFragment.fullScreen = fullScreen;
        return setPasswordFragment;
    }

    private void onPasswordEntered() {
        // In the first round this clears any earlier mismatch state and moves to confirmation. The
        // entry is read before the field is cleared; in the opposite order firstPassword would
        // hold the emptied text.
        if (step == 0) {
            JDPayBury.onEvent("FULL_SET_PASSWORD_AGAIN2");
            hideMismatchTip();
            setNormalDividerColor();
            this.step++;
            this.tipView.setText(getString(R.string.jdpay_set_mobile_paypwd_second));
            this.firstPassword = String.valueOf(pwdInput.getText());
            pwdInput.setText(null);
            return;
        }
        confirmPassword();
    }

    private void confirmPassword() {
        final String secondPassword = String.valueOf(pwdInput.getText());
        // For example, 123456 then 123456 with a presenter attached submits 123456, while 123456
        // then 123457, or no presenter, takes the mismatch path. After a submit the step stays at
        // 1.
        if (firstPassword.equals(secondPassword) && presenter != null) {
            presenter.submitPassword(firstPassword);
        } else {
            showPasswordMismatch();
        }
    }

    private void showPasswordMismatch() {
        // Returns to the first round, which resets the step, drops the stored entry, clears the
        // field and reopens the keyboard, and then marks the divider red and shows the error tip.
        resetInput();
        setErrorDividerColor();
        showMismatchTip();
    }

    private void showMismatchTip() {
        // In full screen the bottom error and the hidden tip both appear next to the normal tip.
        // In half screen the bottom error replaces the normal tip.
        if (fullScreen) {
            bottomErrorView.setVisibility(View.VISIBLE);
            hiddenTipView.setVisibility(View.VISIBLE);
        } else {
            bottomErrorView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        }
    }

    private void hideMismatchTip() {
        // Exactly reverses showMismatchTip for each layout, so the two methods must be changed
        // together.
        if (fullScreen) {
            bottomErrorView.setVisibility(View.GONE);
            hiddenTipView.setVisibility(View.GONE);
        } else {
            bottomErrorView.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    private void resetInput() {
        this.step = 0;
        resetTipText();
        pwdInput.setText(null);
        firstPassword = null;
        pwdInput.requestFocus();
        keyBoard.showKeyboard(pwdInput);
    }

    private void resetTipText() {
        if (fullScreen) {
            tipView.setText(getString(R.string.jdpay_set_mobile_paypwd_first));
        } else {
            tipView.setText(getString(R.string.jdpay_set_mobile_paypwd_first_half_screen));
        }
    }

    @Override
    public CPActivity getHostActivity() {
        return getCurrentActivity();
    }

    public void attachPresenter(CardPayPresenter presenter) {
        // A null argument is ignored and leaves any earlier presenter in place.
        if (presenter == null) {
            return;
        }
        this.presenter = presenter;
    }

    @Override
    public void initTitleBar() {
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.getTitleTxt().setText(getString(R.string.jdpay_counter_set_mobile_password_title));

        titleBar.getTitleLeftImg()
                .setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);

        // The back icon does not leave directly. It records an event and asks for confirmation
        // first.
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JDPayBury.onEvent("FULL_SET_PASSWORD1");
                showCancelDialog();
            }
        });
        mActivity.setTitleBar(titleBar);
    }

    @Override
    protected boolean onBackPressed() {
        // Always consumes the back key and shows the same confirm dialog as the title icon.
        showCancelDialog();
        return true;
    }

    private void showCancelDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(mActivity);
        confirmDialog.setMessage(getResources().getString(R.string.jdpay_cancel_set_pwd_title));
        // Because the dialog is not cancelable, the user has to pick keep or quit.
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton(getResources().getString(R.string.jdpay_cancel_set_pwd_keep), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setNegativeButton(getResources().getString(R.string.jdpay_cancel_set_pwd_midway), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quit does not dismiss the dialog here. It hands over to presenter.onCancel,
                // which in SetPasswordPresenter goes on to the result or success page.
                if (presenter != null)
                    presenter.onCancel();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void clearPassword() {
        if (pwdInput != null) {
            // Setting empty text fires the watcher with length 0, which triggers nothing.
            pwdInput.setText("");
        }
    }

    @Override
    public void resetTip() {
        // Skipped until onCreateView has found the views.
        if (tipView != null) {
            resetTipText();
        }
    }

    @Override
    public boolean showUINetProgress(String msg) {
        // Returns whether the progress indicator was shown, and the presenter passes this back as
        // the request's start result.
        return showNetProgress(msg);
    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override
    public void initPasswordInput() {
        if (pwdInput != null) {
            pwdInput.setPassword(true);
            pwdInput.setDivideLineColor(getResources().getColor(R.color.line_normal));
            // Removing before adding matters because the presenter calls this on every resume.
            // Without the removal, each resume would attach another watcher and a sixth digit
            // would run onPasswordEntered several times.
            pwdInput.removeTextChangedListener(textWatcher);
            pwdInput.addTextChangedListener(textWatcher);
            pwdInput.requestFocus();
        }
    }

    @Override
    public void bindKeyboardDismiss() {
        if (keyboardContainer == null) {
            return;
        }
        // Tapping the surrounding layout hides the keyboard, but only when it is showing.
        keyboardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (keyBoard != null && keyBoard.isShown()) {
                    keyBoard.hideKeyboard();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Both layouts must provide every id looked up below.
        final View view = inflater.inflate(fullScreen ? R.layout.jdpay_counter_set_mobile_pwd_fragment_full_screen : R.layout.jdpay_counter_set_mobile_pwd_fragment, container,
                false);

        titleBar = (CPTitleBar) view.findViewById(R.id.jdpay_setpwd_title);
        tipView = (TextView) view.findViewById(R.id.txt_tip);
        hiddenTipView = (TextView) view.findViewById(R.id.txt_tip_hidden);
        bottomErrorView = (TextView) view.findViewById(R.id.txt_tip_hidden_bottom_error);
        pwdInput = (CPMobilePwdInput) view.findViewById(R.id.jdpay_set_mobile_paypwd);
        keyboardContainer = (LinearLayout) view.findViewById(R.id.jdpay_setpwd_layout);

        // The keyboard belongs to the host, so mActivity must be a CounterActivity. When the
        // keyboard is null the field is neither registered nor shown with a keyboard.
        keyBoard = ((CounterActivity) mActivity).keyboard;

        if (keyBoard != null) {
            keyBoard.registerEditText(pwdInput, KeyboardHelper.KeyboardMode.NUMBER);
            keyBoard.showKeyboard(pwdInput);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        JDPayBury.onEvent("FULL_SET_PASSWORD_END");
    }

    @Override
    public void onResume() {
        super.onResume();
        JDPayBury.onEvent("FULL_SET_PASSWORD_START");
        // Each resume reruns the presenter's setup. Without a presenter the watcher is never
        // attached, so entries are not processed.
        if (presenter != null)
            presenter.start();
    }

    public void setErrorDividerColor() {
        if (pwdInput != null) {
            pwdInput.setDivideLineColor(getResources().getColor(R.color.common_main_color_red));
            // Also refocuses the field so the next digits go there.
            pwdInput.requestFocus();
        }
    }

    public void setNormalDividerColor() {
        if (pwdInput != null) {
            pwdInput.setDivideLineColor(getResources().getColor(R.color.line_normal));
            pwdInput.requestFocus();
        }
    }

    @Override
    public boolean isViewAdded() {
        // Lets the presenter skip navigation once the fragment has been detached.
        return isAdded();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Casts the general presenter, so anything other than a CardPayPresenter throws a
        // ClassCastException.
        attachPresenter((CardPayPresenter) presenter);
    }
}
