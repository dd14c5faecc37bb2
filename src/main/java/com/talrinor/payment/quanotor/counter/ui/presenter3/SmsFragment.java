/*
 * Runs the SMS check-code step of a payment counter. The fragment inflates a full-screen or
 * half-screen layout, binds that layout's views, and exposes many small interface methods that the
 * bound View2 object calls to update text, timers, the pay circle and the keyboard. The object
 * stored in presenter picks the layout through isViewShown, and the click listeners wired in
 * refresh send user actions back to it. Calls must follow the view lifecycle: onCreateView sets
 * rootView, smsCheckView and securityKeyBoard, then setEnabled (through initView) binds the rest,
 * then refresh (through initListener) uses payCircle from setEnabled. A Handler gated by
 * canSendCode forwards the stored checkCode to presenter.showErrorMessage at most once, until
 * showDialog opens the gate again.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter3;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CPPayResultInfo;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.dialog.LoadingDialog;
import com.talrinor.payment.quanotor.util.payloading.listener;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.CPSmsCheckCode;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.KeyboardHelper;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;

/**
 * Implements SmsNotReceiveContract.Presenter and also calls into a SmsNotReceiveContract.View2
 * held in the field named presenter. Most overrides below either set one view or delegate to
 * another method of this class.
 */
public class SmsFragment extends BaseFragment2 implements SmsNotReceiveContract.Presenter {
    /**
     * Protected so subclasses can reach the code view; it is null until onCreateView looks it up.
     */
    protected
    CPSmsCheckCode smsCheckView = null;
    /**
     * Stays null until setEnabled binds it, which is why setConfirmClickListener, showProgress and
     * hideProgress check for null.
     */
    protected
    CPButton confirmButton = null;
    /**
     * Bound only in setEnabled, so setTitle must not run before the view is initialised.
     */
    CPImageView logoImage;
    private SmallCircleView payCircle;
    private TextView payText;
    private TextView smsTipText;
    /**
     * Assigned only in the full-screen branch of setEnabled, so it stays null in the half layout;
     * start checks for that case.
     */
    private TextView targetDesText = null;
    private TextView amountText;
    /**
     * Assigned only in the half-screen branch, so finishView has an effect only in the half
     * layout.
     */
    private FrameLayout halfTopEmpty;
    private CPTextView shouldPayText;
    private CPTextView shouldPayDescText;
    private ScrollView scrollView;
    /**
     * Assigned only in the full-screen branch; isFullScreen uses its being non-null as the layout
     * test.
     */
    private LinearLayout fullLayout;
    private TextView canNotReceiveSmsText;
    protected CPSecurityKeyBoard securityKeyBoard;
    private CPTitleBar titleBar = null;
    /**
     * One-shot callback: the circle listener set in refresh fires it once with true and then
     * clears it.
     */
    private listener.CircleFinishListener loadingCallback;


    /**
     * Handles only message 1000, which dismissDialog sends one second after it is called, and then
     * dismisses the shared LoadingDialog. Any other message code is ignored.
     */
    private Handler loadingHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                LoadingDialog.dismissLoading();
            }
        }
    };

    public static SmsFragment newInstance() {
        return new SmsFragment();
    }

    public void showPaySuccess() {
        payCircle.startShrink();
        payText.setText(R.string.pay_ok);
    }

    public void showLoading() {
        payCircle.startArc();
        payText.setText(R.string.pay_loading);
    }

    public void showPayingText(String text) {
        payCircle.startShrink();
        payText.setText(text);
    }

    /**
     * Decodes the shield drawable on every call. The callers showSuccess and hideLoading catch an
     * OutOfMemoryError from this path and leave the screen unchanged.
     */
    public void showConfirmPay() {
        payCircle.showBitmap();
        payCircle.setBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.jdpay_shield_white_icon));
        payText.setText(R.string.jdpay_common_confirm_pay);
    }

    public void showPayResult(String text) {
        payCircle.startArc();
        payText.setText(text);
    }

    @Override
    public String getStringRes(int resId) {
        return mActivity.getString(resId);
    }

    @Override
    public void start() {
        if (targetDesText != null) {
            targetDesText.setVisibility(View.GONE);
        }
    }

    /**
     * Treats value as a text size in sp. For example, 30f sets the amount text to 30sp, and fake
     * bold is switched on at the same time. Does nothing in the half layout, where amountText is
     * null.
     */
    @Override
    public void setProgress(float value) {
        if (amountText != null) {
            amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
            TextPaint textPaint = amountText.getPaint();
            textPaint.setFakeBoldText(true);
        }
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    /**
     * Must run before onCreateView for the full layout to be chosen. A null presenter makes
     * onCreateView and initView fall back to the half layout.
     */
    public void bindPresenter(SmsNotReceiveContract.View2 presenter) {
        this.presenter = presenter;
    }

    private SmsNotReceiveContract.View2 presenter;

    @Override
    public void setLoadingView(listener.CircleFinishListener callback) {
        loadingCallback = callback;
    }

    @Override
    public void setTitle(String logo) {
        logoImage.setImageUrl(logo);
    }

    /**
     * A controlInfo with a non-empty controlList is handed to the host, which must be a
     * CounterActivity for the casts to work, and shows an error dialog. Its button refreshes the
     * view and passes the chosen CheckErrorInfo back to presenter. In every other case, for
     * example a null controlInfo or an empty list, msg is shown as a toast.
     */
    @Override
    public void showControlInfo(final String msg, final ControlInfo controlInfo) {
        if (controlInfo != null && !ListUtils.isEmpty(controlInfo.controlList)) {
            ((CounterActivity) mActivity).setControlInfo(controlInfo);

            ErrorDialogHelper errorDialogHelper = new ErrorDialogHelper(mActivity);
            errorDialogHelper.setListener(new ErrorDialogHelper.ErrorDialogListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onButtonClicked(CheckErrorInfo checkErrorInfo) {
                    if (presenter != null) {
                        presenter.refreshView();
                        presenter.showCheckError(controlInfo, checkErrorInfo);
                    }
                }

                @Override
                public void onDismissed() {

                }
            });
            ((CounterActivity) mActivity).showErrorDialog(msg, controlInfo, errorDialogHelper);
        } else {
            CustomToast.makeText(msg).show();
        }
    }

    /**
     * The argument true binds the full-screen layout's ids and false binds the half-screen ones,
     * so it must match the layout that onCreateView inflated; initView passes the same condition.
     * This method needs rootView, smsCheckView and securityKeyBoard from onCreateView. Both
     * branches set titleBar and inputView, and the steps after the if/else use them.
     */
    @Override
    public void setEnabled(boolean enabled) {
        payCircle = (SmallCircleView) rootView.findViewById(R.id.jdpay_cardinfo_img_pay);
        payCircle.setBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.jdpay_shield_white_icon));
        payText = (TextView) rootView.findViewById(R.id.jdpay_cardinfo_txt_pay);
        canNotReceiveSmsText = (TextView) rootView.findViewById(R.id.jdpay_can_not_receive_sms_code);
        smsTipText = (TextView) rootView.findViewById(R.id.jdpay_sms_code_tip);
        logoImage = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);

        if (enabled) {
            targetDesText = (TextView) rootView.findViewById(R.id.payment_target_des);
            titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_sms_full_title);
            titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
            titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
            amountText = (TextView) rootView.findViewById(R.id.jdpay_txt_pay_amount);
            targetDesText.setVisibility(View.GONE);
            scrollView = (ScrollView) rootView.findViewById(R.id.jdpay_counter_full_sms_scrollview);
            fullLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_paysms_full_layout);
            // Registers the scroll view with the activity so that scrollToView, called when the
            // code field asks its parent to scroll, can bring confirmButton into view.
            mActivity.setScrollView(scrollView);

            inputView = rootView.findViewById(R.id.jdpay_paysms_full_input_view);
            shouldPayText = (CPTextView) rootView.findViewById(R.id.txt_sms_shouldpay);
            shouldPayDescText = (CPTextView) rootView.findViewById(R.id.txt_sms_shouldPayDesc);

            // In the full layout, a tap on the background only closes the security keyboard when
            // it is showing.
            fullLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (securityKeyBoard != null && securityKeyBoard.isShown()) {
                        securityKeyBoard.hideKeyboard();
                    }
                }
            });

        } else {
            titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_sms_half_title);
            titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
            titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
            titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);

            inputView = rootView.findViewById(R.id.jdpay_paysms_half_input_view);
            halfTopEmpty = (FrameLayout) rootView.findViewById(R.id.jdpay_sms_half_top_empty);
            // In the half layout, taps on the empty top area and on the input area only close the
            // keyboard.
            halfTopEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (securityKeyBoard != null && securityKeyBoard.isShown()) {
                        securityKeyBoard.hideKeyboard();
                    }
                }
            });

            inputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (securityKeyBoard != null && securityKeyBoard.isShown()) {
                        securityKeyBoard.hideKeyboard();
                    }
                }
            });
        }

        // Applied after the branch because both layouts supply a title bar with a title text and a
        // left image.
        titleBar.getTitleTxt().setText(mActivity.getResources().getString(R.string.jdpay_sms_title));

        mActivity.setTitleBar(titleBar);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Records the HALF_MESSAGE1 event and then sends the press through the activity's
                // back handling, which reaches onBackPressed below.
                JDPayBury.onEvent("HALF_MESSAGE1");
                ((CounterActivity) mActivity).onBackPressed();
            }
        });

        titleBar.getTitleLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (securityKeyBoard != null && securityKeyBoard.isShown()) {
                    securityKeyBoard.hideKeyboard();
                }
            }
        });

        confirmButton = (CPButton) rootView.findViewById(R.id.jdpay_sms_sure_btn);
        confirmButton.setAutoPerformClick(false);
        // Binds the button to the check-code field. The keyboard finish listener below submits
        // through performClick, and only while the button is enabled.
        confirmButton.bindEdit(smsCheckView.getCheckCodeEdit());

        // When code entry on the keyboard finishes, this submits automatically, but only if
        // showProgress has not disabled the button.
        securityKeyBoard.setOnKeyBordFinishLisener(new CPSecurityKeyBoard.KeyBoardFinishListener() {
            @Override
            public void onFinish() {
                if (confirmButton != null && confirmButton.isEnabled()) {
                    confirmButton.performClick();
                }
            }
        });

        smsCheckView.getCheckCodeEdit().setParentScrollProcessor(new CPEdit.ParentScrollProcessor() {
            @Override
            public void processScroll() {
                mActivity.scrollToView(confirmButton);
            }
        });

        // Adds the watcher that records HALF_MESSAGE3 on the first edit.
        smsCheckView.getEdit().addTextChangedListener(textWatcher);
    }

    public void setSmsCheckClickListener(View.OnClickListener listener) {
        if (smsCheckView != null) {
            smsCheckView.setOnClickListener(listener);
        }
    }

    public void setCanNotReceiveClickListener(View.OnClickListener listener) {
        if (canNotReceiveSmsText != null) {
            canNotReceiveSmsText.setOnClickListener(listener);
        }
    }


    /**
     * Always returns true, so onBackPressed reports the back press as handled whichever button the
     * user picks. The dialog cannot be cancelled, so only its two buttons close it. The positive
     * button dismisses it, and the negative button asks presenter to update the title.
     */
    @Override
    public boolean abandonPayDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(mActivity);
        dialog.setMessage(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_title));
        dialog.setCancelable(false);
        dialog.setPositiveButton(
                        getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_sure),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                dialog.dismiss();
                            }
                        });
        dialog.setNegativeButton(
                        getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                if (presenter != null) {
                                    presenter.updateTitle();
                                }

                            }
                        });
        dialog.show();

        return true;
    }

    @Override
    public void stop() {
        if (shouldPayText != null) {
            shouldPayText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String text) {
        if (amountText != null) {
            amountText.setText(text);
        }
    }

    /**
     * Wires the three click listeners and the circle-finished callback. It needs payCircle, so
     * setEnabled must have run first. Clearing loadingCallback after it fires stops a later circle
     * finish from reporting twice.
     */
    @Override
    public void refresh() {


        setSmsCheckClickListener(closeClickListener);
        setConfirmClickListener(confirmClickListener);
        setCanNotReceiveClickListener(helpClickListener);

        payCircle.setCircleListner(new listener.CircleListener() {
            @Override
            public void onCircleFinished() {
                if (loadingCallback != null) {
                    loadingCallback.onFinish(true);
                    loadingCallback = null;
                }
            }
        });
    }

    @Override
    public void setHint2(String text) {
        targetDesText.setText(text);
        targetDesText.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Like the other wrappers that catch OutOfMemoryError, this one silently skips the
        // pay-circle update if it runs out of memory.
        try {
            showPaySuccess();
        } catch (OutOfMemoryError ignored) {

        }
    }

    /**
     * Shows the original price struck through. A null or empty orgPrice hides the view.
     */
    @Override
    public void setSubtitle(String orgPrice) {
        if (!TextUtils.isEmpty(orgPrice)) {
            shouldPayText.setVisibility(View.VISIBLE);
            TextPaint paint = shouldPayText.getPaint();
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            shouldPayText.setText(orgPrice);
        } else {
            shouldPayText.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override
    public void onBack() {
        try {
            showLoading();
        } catch (OutOfMemoryError ignored) {

        }
    }

    @Override
    public void setMessage(String desc) {
        // A null or empty desc hides the description view instead of showing blank text.
        if (!TextUtils.isEmpty(desc)) {
            shouldPayDescText.setVisibility(View.VISIBLE);
            shouldPayDescText.setText(desc);
        } else {
            shouldPayDescText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccess() {
        try {
            showConfirmPay();
        } catch (OutOfMemoryError ignored) {

        }
    }

    @Override
    public void showFailure(String text) {
        // Puts the default code hint back and clears the typed key text.
        smsCheckView.getCheckCodeEdit().setHint(rootView.getResources().getString(R.string.jdpay_sms_code));
        smsCheckView.getCheckCodeEdit().setKeyText("");
    }

    @Override
    public void showProgress() {
        // Disabling the button also stops keyboard-finish from submitting, because that listener
        // checks isEnabled.
        if (confirmButton != null) {
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void setSmsCode(String text) {
        try {
            showPayingText(text);
        } catch (OutOfMemoryError ignored) {

        }
    }

    @Override
    public void hideProgress() {
        if (confirmButton != null) {
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void setErrorText(String text) {
        try {
            showPayResult(text);
        } catch (OutOfMemoryError ignored) {

        }
    }

    @Override
    public void clearError() {
        // Setting an empty check code clears what the user typed.
        smsCheckView.setCheckCode("");
    }

    @Override
    public void showTip(String text) {
        try {
            showFacePayConfirm(text);
        } catch (OutOfMemoryError ignored) {

        }
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    public void hideKeyboard() {
        try {
            // Starts the resend countdown on the code view.
            smsCheckView.startTimer();
        } catch (OutOfMemoryError ignored) {

        }
    }

    @Override
    public void setButtonText(String text) {
        // Resets the countdown, then shows the tip text and makes the code view visible.
        smsCheckView.resetTimer();
        smsTipText.setText(text);
        smsCheckView.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        try {
            if (smsCheckView != null) {
                smsCheckView.startTimer();
            }
        } catch (OutOfMemoryError outOfMemoryError) {
        }
    }

    @Override
    public void setHeader(String checkCode) {
        // Stores the code and posts message 1. The handler forwards checkCode to presenter only if
        // the gate is still open.
        this.checkCode = checkCode;
        message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public String getPayToken() {
        // Returns the code the user has typed, not a value from the network.
        return smsCheckView.getCheckCode();
    }

    @Override
    public void setToken(String token) {
        // A null or empty token leaves the current pay text unchanged.
        if (!TextUtils.isEmpty(token)) {
            payText.setText(token);
        }
    }

    @Override
    public void showNetwork() {
        try {
            smsCheckView.stopTimer();
        } catch (OutOfMemoryError ignored) {

        }
    }

    @Override
    public void setCardNumber(String text) {
        if (titleBar != null) {
            titleBar.getTitleTxt().setText(text);
        }
    }

    @Override
    public void validate() {
        // Needs securityKeyBoard, which onCreateView sets.
        securityKeyBoard.hideKeyboard();
    }

    @Override
    public boolean isValid(String text) {
        return showCustomNetProgress(text);
    }

    @Override
    public boolean isLoading() {
        // Becomes true as soon as onCreateView has found the keyboard view.
        return securityKeyBoard != null;
    }

    /**
     * Handles request code 200. The JDPAY_ACCOUNT_RESULT extra is read as a JSON string and parsed
     * into CPPayResultInfo. Only realNameStatus REAL_NAME_SUCCESS disables rebinding. Every other
     * outcome re-enables it, including missing data, an empty string, JSON that does not parse,
     * REAL_NAME_CANCEL, REAL_NAME_FAIL or any other status. For example, a cancel result leads to
     * setRebindEnabled(true).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {

            boolean realNameSuc = false;
            if (data != null) {
                String result = (String) data.getSerializableExtra("JDPAY_ACCOUNT_RESULT");
                if (TextUtils.isEmpty(result)) {

                } else {
                    CPPayResultInfo cpPayResultInfo = JsonUtil.jsonToObject(result, CPPayResultInfo.class);
                    if (cpPayResultInfo == null) {

                    } else {
                        if ("REAL_NAME_SUCCESS".equals(cpPayResultInfo.realNameStatus)) {
                            notifyRealNameSuccess();
                            realNameSuc = true;
                        } else if ("REAL_NAME_CANCEL".equals(cpPayResultInfo.realNameStatus)) {

                        } else if ("REAL_NAME_FAIL".equals(cpPayResultInfo.realNameStatus)) {

                        }
                    }
                }
            }
            if (!realNameSuc) {
                notifyRealNameFailed();
            }
        }
    }

    private void notifyRealNameSuccess() {
        if (presenter != null) {
            presenter.setRebindEnabled(false);
        }
    }

    private void notifyRealNameFailed() {
        if (presenter != null) {
            presenter.setRebindEnabled(true);
        }
    }

    /**
     * Refreshes the view first in both cases. If this is the last fragment, the abandon dialog is
     * shown. Otherwise the fragment is removed with commitAllowingStateLoss and the back stack is
     * popped at once. True is returned on every path, so the activity never handles this back
     * press itself.
     */
    @Override
    protected boolean onBackPressed() {
        if (presenter != null) {
            presenter.refreshView();
        }

        if (mActivity.isLastFragment()) {
            return abandonPayDialog();
        } else {
            QuanoTorLog.e(QuanoTorLog.TAG, "onBackPressed 短信页面");
            mActivity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            mActivity.getSupportFragmentManager().popBackStackImmediate();

            return true;
        }
    }

    private ViewGroup rootView;
    protected View inputView;

    /**
     * The layout is picked from presenter.isViewShown(); with a null presenter the half layout is
     * used. The keyboard is initialised and registered in NUMBER mode on the code field before
     * focus is requested. reset then starts the countdown as soon as the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(
                        presenter != null && presenter.isViewShown() ? R.layout.jdpay_counter_sms_fragment
                                        : R.layout.jdpay_counter_sms_half_fragment,
                        container, false);

        smsCheckView = (CPSmsCheckCode) rootView.findViewById(R.id.cp_checkcode_sms);
        securityKeyBoard = (CPSecurityKeyBoard) rootView.findViewById(R.id.security_keyboard);
        securityKeyBoard.init(mActivity);
        smsCheckView.getCheckCodeEdit().setHint("");
        smsCheckView.getCheckCodeEdit().setKeyText("");
        securityKeyBoard.registerEdit(smsCheckView.getEdit(), KeyboardHelper.KeyboardMode.NUMBER);
        smsCheckView.getEdit().requestFocus();
        reset();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        JDPayBury.onEvent("HALF_MESSAGE_END");
    }

    @Override
    public void onDestroy() {
        // Drops pending handler messages, including the delayed runnable from loadData, so nothing
        // reaches presenter after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Records HALF_MESSAGE_START and calls presenter.start before super.onResume.
        JDPayBury.onEvent("HALF_MESSAGE_START");
        if (null != presenter) {
            presenter.start();
        }
        super.onResume();
    }

    /**
     * Holds the last code given to setHeader; refreshList resets it to an empty string.
     */
    private String checkCode = "";

    private Message message = new Message();
    /**
     * Gate for the handler: it starts true, closes after one forward, and showDialog opens it
     * again.
     */
    private boolean canSendCode = true;

    /**
     * Message codes 1, 2 and 3 (and any other code) are handled the same way: when the gate is
     * open, checkCode is forwarded and the gate closes; when it is closed, the message is dropped.
     * For example, setHeader("1234") forwards "1234" once, and a second setHeader does nothing
     * until showDialog runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (canSendCode) {
                        break;
                    }
                    return;
                case 2:
                    if (canSendCode) {
                        break;
                    }
                    return;
                default:
                    if (canSendCode) {
                        break;
                    }
                    return;
            }
            presenter.showErrorMessage(checkCode);
            canSendCode = false;
        }
    };

    /**
     * Attached to the code view by refresh. It records HALF_MESSAGE5 and opens the rebind page
     * through presenter.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JDPayBury.onEvent("HALF_MESSAGE5");
            if (presenter != null) {
                presenter.showRebindPage();
            }
        }
    };
    /**
     * Attached to the confirm button. The event is recorded only when a presenter is bound.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                JDPayBury.onEvent("HALF_MESSAGE6");
                presenter.hideDialog();
            }
        }
    };
    /**
     * Attached to the cannot-receive text; it records HALF_MESSAGE2 and asks presenter to show the
     * known page.
     */
    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                JDPayBury.onEvent("HALF_MESSAGE2");
                presenter.showKnownPage();
            }
        }
    };

    @Override
    public CPActivity getPayActivity() {
        return getCurrentActivity();
    }

    @Override
    public BaseFragment2 getFragmentHost() {
        return this;
    }

    @Override
    public void loadData() {
        // Clearing every pending message first means a repeated call restarts the three-second
        // wait, and it also drops any setHeader or refreshList message still queued. After 3000
        // ms, message 3 forwards the current checkCode if the gate is open.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                message = new Message();
                                message.what = 3;
                                handler.sendMessage(message);
                            }
                        },
                        3000L);
    }

    @Override
    public void refreshList() {
        // Clears the stored code before sending, so the handler forwards an empty string.
        checkCode = "";
        message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    public void showFacePayConfirm(String aleatory) {
        // Shows the shield icon and a fixed confirmation string; the text comes from the string
        // resource, not from the argument.
        payCircle.showBitmap();
        payCircle.setBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.jdpay_shield_white_icon));
        payText.setText(R.string.jdpay_tip_face_pay_confirm_open);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((SmsNotReceiveContract.View2) presenter);
    }

    @Override
    public boolean showUINetProgress(String text) {
        return showNetProgress(text);
    }

    @Override
    public void showDialog() {
        // Opens the gate again so the next handler message is forwarded.
        canSendCode = true;
    }

    @Override
    public void dismissDialog() {
        // Two steps: a delayed runnable posts message 1000, and the loadingHandler then dismisses
        // the loading dialog about one second after this call.
        loadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1000;
                loadingHandler.sendMessage(msg);
            }
        }, 1000);
    }

    @Override
    public void enableButton() {
        // Hides the pay circle together with its animation area.
        payCircle.setVisibility(View.GONE);
    }

    @Override
    public void disableButton() {
        //1. 取消加载框
        dismissCustomProgress();
    }

    @Override
    public void finishView() {
        // Dims the empty top area, which exists only in the half layout.
        if (null != halfTopEmpty) {
            halfTopEmpty.setBackgroundColor(getResources().getColor(R.color.transparent_black_light1));
        }
    }

    /**
     * Records HALF_MESSAGE3 only on the first text change for this fragment instance; inputTracked
     * then stays false.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (inputTracked) {
                JDPayBury.onEvent("HALF_MESSAGE3");
                inputTracked = false;
            }
        }
    };

    private boolean inputTracked = true;

    // SmsNotReceiveContract.Presenter: the screen operations, over the views above.

    @Override
    public boolean isFullScreen() {
        // The full-screen layout is the only one in which setEnabled assigns fullLayout.
        return fullLayout != null;
    }

    @Override
    public void setCircleFinishListener(CircleFinishListener circleFinishListener) {
        setLoadingView(circleFinishListener);
    }

    @Override
    public boolean checkNeed(String need) {
        // Accepts "1" or "true" in any letter case. For example, "TRUE" gives true, while "0",
        // "yes" or null give false.
        return "1".equals(need) || "true".equalsIgnoreCase(need);
    }

    @Override
    public String getInputCode() {
        return smsCheckView.getCheckCode();
    }

    @Override
    public void setNeedTip(String need) {
        // Shows the tip only when checkNeed accepts the flag.
        smsTipText.setVisibility(checkNeed(need) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressTime(float time) {
        setProgress(time);
    }

    @Override
    public void setShouldQuit(boolean shouldQuite) {
        // Finishes the whole host activity, not only this fragment, and only when the flag is
        // true.
        if (shouldQuite) {
            mActivity.finish();
        }
    }

    @Override
    public String getStatusText(int status) {
        return getStringRes(status);
    }

    @Override
    public void initData() {
        // Starts the three-second delayed forward through loadData.
        loadData();
    }

    @Override
    public void showSmsNotReceive() {
        canNotReceiveSmsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearInput() {
        clearError();
    }

    @Override
    public void refreshView() {
        refresh();
    }

    @Override
    public void stopCountDown() {
        // Stops the resend countdown on the code view.
        smsCheckView.stopTimer();
    }

    @Override
    public void showKeyboard() {
        // Opens the security keyboard on the code field.
        securityKeyBoard.showKeyboard(smsCheckView.getCheckCodeEdit());
    }

    @Override
    public void showErrorTip() {
        smsTipText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorTip() {
        smsTipText.setVisibility(View.GONE);
    }

    @Override
    public void setBottomDesc(String desc) {
        setMessage(desc);
    }

    @Override
    public void setTopDesc(String desc) {
        smsTipText.setText(desc);
    }

    @Override
    public void setCancelText(String no) {
        canNotReceiveSmsText.setText(no);
    }

    @Override
    public void setSecondConfirmText(String yes) {
        confirmButton.setText(yes);
    }

    @Override
    public void setSecondCancelText(String no) {
        setCancelText(no);
    }

    @Override
    public void setThirdConfirmText(String yes) {
        confirmButton.setText(yes);
    }

    @Override
    public void setThirdCancelText(String no) {
        setCancelText(no);
    }

    @Override
    public void hideTip() {
        smsTipText.setVisibility(View.GONE);
    }

    @Override
    public void startCountDown() {
        smsCheckView.startTimer();
    }

    @Override
    public void setMoneyDesc(String moneyDesc) {
        if (amountText != null) {
            amountText.setText(moneyDesc);
        }
    }

    @Override
    public void setCardTailNumber(String cardTailNumber) {
        setCardNumber(cardTailNumber);
    }

    @Override
    public void setNeedSms(String needSms) {
        // Shows or hides the whole code view by the same flag rule as checkNeed.
        smsCheckView.setVisibility(checkNeed(needSms) ? View.VISIBLE : View.GONE);
    }

    @Override
    public BaseFragment2 getFragment() {
        return this;
    }

    @Override
    public void initView() {
        // Uses the same condition as onCreateView, so the view ids bound here match the inflated
        // layout as long as presenter has not changed in between.
        setEnabled(presenter != null && presenter.isViewShown());
    }

    @Override
    public void initTitleBar() {
        // The title bar exists only after setEnabled, so calling this earlier does nothing.
        if (titleBar != null) {
            mActivity.setTitleBar(titleBar);
        }
    }

    @Override
    public void initListener() {
        refresh();
    }

    @Override
    public void resetView() {
        reset();
    }

    @Override
    public void hideLoading() {
        // Puts the pay circle in its confirm state through the OutOfMemoryError-guarded
        // showSuccess.
        showSuccess();
    }

    @Override
    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    @Override
    public void showErrorDialog(String msg, ControlInfo controlInfo) {
        // Same rule as showControlInfo: an error dialog when controlInfo has controls, otherwise a
        // toast.
        showControlInfo(msg, controlInfo);
    }
}
