/*
 * Fragment for a CVV/password verification page: it is the view side of PayContract, and a
 * presenter is attached through setPresenter or setCallback and started on each onResume. The
 * presenter drives the page in steps. resetView binds the child views, and every later call
 * depends on that. resetInputs hides every input. setLoadingWithMessage, showMessage and
 * showLoading then reveal the mobile, pay-password or CVV input and register it with the secure
 * keyboard. hideInputs builds the focus order from whatever is visible at that point. Input text
 * is read back by visibility through getFaceData, getCodeData and getPasswordData. Confirm, cancel
 * and error-dialog buttons report to the presenter. Loading and result animations use the static
 * LoadingDialog or the in-page circle view, and their finish listeners call
 * presenter.onOpenComplete.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter2;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.dialog.LoadingDialog;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleListener;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.input.CPCVVInput;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdSmallInput;
import com.talrinor.payment.quanotor.widget.input.CPXPasswordInput;
import com.talrinor.payment.quanotor.widget.KeyboardHelper.KeyboardMode;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PayCheckPasswordFragment extends BaseFragment2 implements PayContract.PayContractView{
    private View rootView;
    private CPTextView commonTipView;
    private CPTitleBar titleBar;
    private CPSecurityKeyBoard keyBoard;
    private LinearLayout cvvLayout;
    private CPCVVInput cvvInput;
    private CPMobilePwdInput mobilePwdInput;
    private CPXPasswordInput payPwdInput;
    private CPMobilePwdSmallInput smallMobilePwdInput;
    private CPButton sureButton;
    private FrameLayout sureLayout;
    private CPTextView forgetPwdText;
    private CPImageView bottomLogo;
    private SmallCircleView payCircleView;
    private TextView cardInfoText;
    private PayContract.PayContractPresenter presenter;
    private LinearLayout checkLayout;
    private FrameLayout backgroundLayout;
    /**
     * Filled by hideInputs in a fixed order: CVV, pay password, small mobile password, mobile
     * password, then the confirm button. Nothing in this class removes entries, so each hideInputs
     * call appends to the list.
     */
    private List<View> focusViews = new ArrayList<>();//获取焦点的view,处理顺序
    /**
     * Set by setBackEnabled(false) through setLoadingCallback. It is invoked with true by the
     * circle-end listener that setConfirmText installs.
     */
    private CircleFinishListener loadingCallback;//loading加载

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.jdpay_check_pwd_fragment, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        // The presenter is null until setPresenter or setCallback runs. Once set, start() is
        // called on every resume, not only the first.
        JDPayBury.onEvent("SHORT_PASSWORD_VERIFY_START");
        if (presenter != null) {
            presenter.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        JDPayBury.onEvent("SHORT_PASSWORD_VERIFY_END");
    }

    /**
     * Every view field is looked up from rootView here, so this must run after onCreateView and
     * before any method that touches those fields. initTitleBar reaches it through delegation.
     */
    @Override
    public void resetView() {
        commonTipView = rootView.findViewById(R.id.jdpay_sms_check_commontips);
        titleBar = rootView.findViewById(R.id.jdpay_pay_check_title);
        keyBoard = rootView.findViewById(R.id.security_keyboard);
        keyBoard.bindActivity(mActivity);
        cvvLayout = rootView.findViewById(R.id.jdpay_input_cvv_layout);
        cvvInput = rootView.findViewById(R.id.jdpay_input_cvv);
        mobilePwdInput = rootView.findViewById(R.id.input_mobile_paypwd);
        payPwdInput = rootView.findViewById(R.id.jdpay_paycheck_input_paypwd);
        smallMobilePwdInput = rootView.findViewById(R.id.jdpay_small_mobile_paypwd);
        sureButton = rootView.findViewById(R.id.btn_sure);
        sureLayout = rootView.findViewById(R.id.btn_sure_layout);
        forgetPwdText = rootView.findViewById(R.id.jdpay_paycheck_forget_password);
        bottomLogo = rootView.findViewById(R.id.jdpay_bottom_logo_imageview);

        payCircleView = rootView.findViewById(R.id.jdpay_cardinfo_img_pay);
        cardInfoText = rootView.findViewById(R.id.jdpay_cardinfo_txt_pay);
        checkLayout = rootView.findViewById(R.id.jdpay_pay_check_layout);
        backgroundLayout = rootView.findViewById(R.id.layout_jdpay_background_check_pwd);
    }
    //公共角头设置
    @Override
    public void setTitle(String title) {
        // The back arrow's click logs an event and routes to the host's onBackPressed. The cast
        // requires the host to be a CounterActivity, otherwise ClassCastException is thrown.
        titleBar.getTitleTxt().setText(title);

        titleBar.getTitleRightImg().setVisibility(View.GONE);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);

        // The empty URL leaves the fallback back-arrow drawable to be shown.
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);

        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDPayBury.onEvent("SHORT_PASSWORD_VERIFY1");
                ((CounterActivity) mActivity).onBackPressed();
            }
        });
        mActivity.setTitleBar(titleBar);
    }

    /**
     * An empty or null amount leaves the tip view as it was, which is GONE after resetInputs.
     * setHeaderTip reaches this method.
     */
    @Override
    public void setAmountText(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            commonTipView.setVisibility(View.VISIBLE);
            commonTipView.setText(amount);
        }
    }

    /**
     * A tap anywhere on the check layout hides the secure keyboard if it is showing. The method
     * does nothing when resetView has not yet bound checkLayout.
     */
    @Override
    public void showSubtitle() {
        if (checkLayout == null) {
            return;
        }
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyBoard !=null && keyBoard.isShown()){
                    keyBoard.hide();//键盘隐藏
                }
            }
        });
    }

    /**
     * Visibility decides what later code reads and focuses: getPasswordData, getCodeData,
     * getFaceData and hideInputs all test it. This reset is therefore the baseline before an input
     * is revealed.
     */
    @Override
    public void resetInputs() {
        sureLayout.setVisibility(View.GONE);
        forgetPwdText.setVisibility(View.GONE);
        cvvLayout.setVisibility(View.GONE);
        mobilePwdInput.setVisibility(View.GONE);
        smallMobilePwdInput.setVisibility(View.GONE);
        payPwdInput.setVisibility(View.GONE);
        commonTipView.setVisibility(View.GONE);
    }

    /**
     * Shows the keyboard and builds the focus order from the inputs visible right now, so it must
     * run after the reveal calls. For example, if the CVV row and pay password are visible, the
     * list gains cvvInput, payPwdInput and sureButton, and cvvInput gets focus.
     */
    @Override
    public void hideInputs() {
        keyBoard.setVisibility(View.VISIBLE);
        if (cvvLayout.getVisibility()==View.VISIBLE) {focusViews.add(cvvInput);}
        if (payPwdInput.getVisibility()==View.VISIBLE) {focusViews.add(payPwdInput);}
        if (smallMobilePwdInput.getVisibility()==View.VISIBLE) {focusViews.add(smallMobilePwdInput);}
        if (mobilePwdInput.getVisibility()==View.VISIBLE) {focusViews.add(mobilePwdInput);}
        focusViews.add(sureButton);
        // sureButton was just added, so this test always passes here.
        if (ListUtils.isNotEmpty(focusViews)) {
            focusViews.get(0).requestFocus();
        }
        // 处理获取键盘以后的scroll走位
        for (int i = 0; i < focusViews.size() - 1; i++) {
            if (focusViews.get(i) instanceof CPEdit) {
                bindScrollProcessor((CPEdit) focusViews.get(i), focusViews.get(i + 1));
            }
        }
    }

    /**
     * When the edit asks its parent to scroll, the activity scrolls to the following view so the
     * next field or the button comes into view.
     */
    private void bindScrollProcessor(CPEdit editText, final View nextView) {
        if (editText == null)
            return;
        editText.setParentScrollProcessor(new CPEdit.ParentScrollProcessor() {
            @Override
            public void processScroll() {
                mActivity.scrollToView(nextView);
            }
        });
    }

    public void setCallback(PayContract.PayContractPresenter callback) {
        this.presenter = callback;
    }

    @Override
    public void showPageInfo(PayInfo payInfo) {
        // Only logs an event chosen by commendPayWay; any other value logs nothing.
        // payInfo.getPayChannel() is dereferenced, so it must not be null.
        if ("mobilePwd".equals(payInfo.getPayChannel().commendPayWay)) {
            JDPayBury.onEvent("RISK_REVERSION7");
        } else if ("pcPwd".equals(payInfo.getPayChannel().commendPayWay)) {
            JDPayBury.onEvent("RISK_REVERSION8");
        }
    }

    public void setLoadingCallback(CircleFinishListener listener) {
        this.loadingCallback = listener;
    }
    //读取移动密码
    @Override
    public String getFaceData() {
        // The small mobile input wins when visible and is read with getCvvText. The full mobile
        // input is read otherwise. Returns null when neither branch applies.
        if (smallMobilePwdInput != null && smallMobilePwdInput.getVisibility() == View.VISIBLE) {
            return smallMobilePwdInput.getCvvText();
        } else if (payPwdInput != null && mobilePwdInput.getVisibility() == View.VISIBLE) {
            return mobilePwdInput.getMobilePwd();
        }
        return null;
    }

    @Override
    protected boolean onBackPressed() {
        // On the last fragment a confirm dialog is shown. Otherwise the fragment is removed with
        // commitAllowingStateLoss, which does not throw if the activity state was already saved,
        // and the back stack is popped at once.
        if (mActivity.isLastFragment()) {
            return showExitConfirmDialog();//对话框询问退出
        } else {
            QuanoTorLog.e(QuanoTorLog.TAG, "onBackPressed 短密页面");
            FragmentManager fm = mActivity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            fm.popBackStackImmediate();
            return true;
        }
    }
    private boolean showExitConfirmDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(mActivity);
        dialog.setMessage(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_title));
        // Not cancelable, so the back key or an outside tap cannot close it; one of the two
        // buttons must be used.
        dialog.setCancelable(false);
        // This button only dismisses the dialog and leaves the page as it is.
        dialog.setPositiveButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancellation is handed to the presenter; the dialog itself is not dismissed
                // here.
                if (presenter != null) {
                    presenter.onCancel();
                }
            }
        });
        dialog.show();
        return true;
    }
    //显示错误对话框
    @Override
    public void showError(String msg, final ControlInfo control) {
        // There are three cases. A message with no control list becomes a toast. A non-empty
        // control list opens an error dialog through the activity, even if the message is empty.
        // Anything else is only logged. For example, msg "x" with control null gives a toast.
        if (!TextUtils.isEmpty(msg) && (control == null || ListUtils.isEmpty(control.controlList))) {CustomToast.makeText(msg).show();}
        else if (control != null && !ListUtils.isEmpty(control.controlList)) {
            ((CounterActivity) mActivity).logControlInfo(control);
            ErrorDialogHelper helper = new ErrorDialogHelper(mActivity);
            helper.setListener(new ErrorDialogHelper.ErrorDialogListener() {
                @Override
                public void onShown() {
                    // The keyboard is hidden while the dialog is up, and focusInputField brings it
                    // back on dismissal.
                    hideKeyBoard();
                }

                @Override
                public void onButtonClicked(CheckErrorInfo obj) {
                    if (presenter != null) {
                        presenter.onControlButtonClick(control, obj);
                    }
                }

                @Override
                public void onDismissed() {
                    focusInputField();
                }
            });
            ((CounterActivity) mActivity).showErrorDialog(msg, control, helper);
        } else {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "control or controlList is null");
        }
    }
    /**
     * Acts only when the first focus entry is an EditText. If no input was visible, that entry is
     * the confirm button and nothing happens.
     */
    private void focusInputField() {
        if (focusViews == null || focusViews.size() == 0)
            return;
        if (focusViews.get(0) instanceof EditText) {
            if (keyBoard.getVisibility() != View.VISIBLE) {
                keyBoard.showKeyboard((EditText) focusViews.get(0));
            }
            focusViews.get(0).requestFocus();
        }
    }

    @Override
    public void showMessage(final String message) {
        // The argument is used as the forget-password link URL. showModifyPcPwdLink passes a URL,
        // while setMobileMode(false) passes null, which makes the link do nothing.
        JDPayBury.onEvent("SHORT_PASSWORD_VERIFY4");
        payPwdInput.setVisibility(View.VISIBLE);
        payPwdInput.setHint(mActivity.getString(R.string.jdpay_counter_pc_paypwd_check_hint));
        payPwdInput.setKeyText("");
        payPwdInput.setKeepleft(true);
        // Registered without a mode, unlike the NUMBER mode used for the mobile and CVV inputs.
        keyBoard.registerEdit(payPwdInput.getEdit());

        // The keyboard is opened here only above API 25 (N_MR1); on older versions this method
        // does not open it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            keyBoard.showKeyboard((EditText) payPwdInput.getEdit());
        }
        sureButton.bindInput(payPwdInput);
        forgetPwdText.setVisibility(View.VISIBLE);
        forgetPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToActivity(message);
            }
        });
    }

    /**
     * A null URL or a missing activity is ignored silently.
     */
    private void sendToActivity(String jumpUrl) {
        if (mActivity != null && jumpUrl != null) {
            ((CounterActivity) mActivity).openUrlPage(jumpUrl);
        }
    }

    @Override
    public String getStringRes(int id) {
        return mActivity.getString(id);
    }

    @Override
    public String getPasswordData() {
        // Returns the CVV text unless the CVV row is GONE. An INVISIBLE row still counts.
        return cvvInput != null && cvvLayout != null && cvvLayout.getVisibility() != View.GONE ? cvvInput.getText() : null;
    }

    @Override
    public String getCodeData() {
        // Same rule as getPasswordData: the pay-password text is returned unless the view is GONE,
        // so an INVISIBLE input is still read.
        return payPwdInput != null && payPwdInput.getVisibility() != View.GONE ? payPwdInput.getText() : null;
    }

    @Override
    public void setLoadingWithMessage(boolean isSmallInput, final String jumpUrl) {
        // true reveals the small mobile input, which getFaceData reads with getCvvText. false
        // reveals the full mobile input, which also auto-opens the keyboard above API 25 and sets
        // auto perform click on the button. Both register the input in NUMBER mode.
        if (isSmallInput) {
            JDPayBury.onEvent("SHORT_PASSWORD_VERIFY5");
            JDPayBury.onEvent("SHORT_PASSWORD_VERIFY6");
            smallMobilePwdInput.setVisibility(View.VISIBLE);
            smallMobilePwdInput.setPassword(true);
            smallMobilePwdInput.setHint(mActivity.getString(R.string.jdpay_free_check_cvv_and_mobile));
            keyBoard.registerEdit(smallMobilePwdInput, KeyboardMode.NUMBER);
            sureButton.bindInput(smallMobilePwdInput);
        } else {
            JDPayBury.onEvent("SHORT_PASSWORD_VERIFY2");
            mobilePwdInput.setVisibility(View.VISIBLE);
            mobilePwdInput.setPassword(true);
            keyBoard.registerEdit(mobilePwdInput, KeyboardMode.NUMBER);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                keyBoard.showKeyboard((EditText) mobilePwdInput);
            }
            sureButton.setAutoPerformClick(true);
            sureButton.bindInput(mobilePwdInput);
        }
        forgetPwdText.setVisibility(View.VISIBLE);
        forgetPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDPayBury.onEvent("SHORT_PASSWORD_VERIFY3");
                sendToActivity(jumpUrl);
            }
        });
    }

    @Override
    public void setRetryText(final String url) {
        // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Either
        // failure is logged instead of crashing the page.
        try {
            LoadingDialog.showPayResult(url);
            LoadingDialog.setFinishListener(new CircleFinishListener() {
                @Override
                public void onFinish(boolean flag) {
                    LoadingDialog.dismissLoading();
                    // presenter is called here without the null check used in setBackEnabled.
                    presenter.onOpenComplete();
                }
            });
        } catch (Exception e) {
            QuanoTorLog.e("Exception:", e.toString());
        } catch (OutOfMemoryError e) {
            QuanoTorLog.e("OutOfMemoryError", e.toString());
        }
    }

    @Override
    public void setConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) {
            cardInfoText.setText(text);
        }
        // loadingCallback must be set through setLoadingCallback before the circle animation ends,
        // because it is called without a null check.
        payCircleView.setCircleListner(new CircleListener() {
            @Override
            public void onCircleEnd() {
                loadingCallback.onFinish(true);
            }
        });
        payCircleView.setBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.jdpay_shield_white_icon));
        sureLayout.setVisibility(View.VISIBLE);
    }
    //设置最终结果
    @Override
    public void setBackEnabled(boolean success) {
        try {
            // true plays the LoadingDialog success animation and calls onOpenComplete when it
            // finishes. false shrinks the in-page circle and stores a callback, so the circle-end
            // listener from setConfirmText calls onOpenComplete.
            if (success) {
                LoadingDialog.showPayOk();
                LoadingDialog.setFinishListener(new CircleFinishListener() {
                    @Override
                    public void onFinish(boolean flag) {
                        LoadingDialog.dismissLoading();
                        if (presenter != null) {
                            presenter.onOpenComplete();
                        }
                    }
                });
            } else {
                showPaySuccess();
                setLoadingCallback(new CircleFinishListener() {
                    @Override
                    public void onFinish(boolean flag) {
                        if (presenter != null) {
                            presenter.onOpenComplete();
                        }
                    }
                });
            }
        } catch (Exception e) {
            QuanoTorLog.e("Exception:", e.toString());
        } catch (OutOfMemoryError e) {
            QuanoTorLog.e("OutOfMemoryError", e.toString());
        }
    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override
    public boolean showUINetProgress(String msg) {
        return showNetProgress(msg);
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        setCallback((PayContract.PayContractPresenter) basePresenter);
    }

    /**
     * Starts the circle's shrink animation; its end fires the listener installed in
     * setConfirmText.
     */
    public void showPaySuccess() {
        payCircleView.startShrink();
        cardInfoText.setText(R.string.pay_ok);
    }

    /**
     * Clears the pay, mobile and small mobile password texts; the CVV input is not touched.
     */
    @Override
    public void hideLoading() {
        if (payPwdInput != null) {
            payPwdInput.setText("");
        }
        if (mobilePwdInput != null) {
            mobilePwdInput.setText("");
        }
        if (smallMobilePwdInput != null) {
            smallMobilePwdInput.setText("");
        }
    }

    /**
     * Restores the shield icon and the button label. The label is the "next" string when the CVV
     * row is visible and the "confirm pay" string otherwise. setPayButtonEnabled(false) reaches
     * this method.
     */
    public void resetAfterLoading() {
        payCircleView.showBitmap();
        payCircleView.setBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.jdpay_shield_white_icon));
        cardInfoText.setText(cvvLayout.getVisibility() == View.VISIBLE ? mActivity.getResources().getString(R.string.jdpay_sdk_button_next)
                : mActivity.getResources().getString(R.string.jdpay_common_confirm_pay));
        sureButton.setVisibility(View.VISIBLE);
        payCircleView.setVisibility(View.VISIBLE);
        cardInfoText.setVisibility(View.VISIBLE);
    }

    public void hideKeyBoard() {
        keyBoard.hide();
    }

    /**
     * Spins the in-page circle with the loading text; setInputEnabled(false) reaches this method.
     */
    private void showLoadingState() {
        payCircleView.startLoading();
        cardInfoText.setText(R.string.pay_loading);
    }

    @Override
    public void showLoading() {
        // Reveals the CVV row, which getPasswordData then reads, and makes it the confirm button's
        // bound input in NUMBER mode.
        cvvLayout.setVisibility(View.VISIBLE);
        cvvInput.setShowTipStatus(true);
        cvvInput.setKeepleft(true);
        cvvInput.setDialogTipEnable(true);
        keyBoard.registerEdit(cvvInput.getEdit(), KeyboardMode.NUMBER);
        sureButton.bindInput(cvvInput);
    }

    @Override
    public void setLoading(boolean loading) {
        // The button's enabled state follows the argument; the call does nothing before resetView
        // binds the button.
        if (sureButton == null)
            return;
        sureButton.setEnabled(loading);
    }

    @Override
    public BaseFragment2 getControlBar() {
        return this;
    }

    @Override
    public void updateLayout() {
        // Dims the page background. It is skipped when resetView has not yet bound the layout.
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.transparent_black_light1));
        }
    }

    @Override
    public void setTipText(String url) {
        // Loads the bottom logo from the given URL only when it is non-empty. setBottomDesc routes
        // the bottom description here.
        if (!TextUtils.isEmpty(url)) {
            bottomLogo.setImageUrl(url);
        }
    }

    @Override
    public CPActivity getCPActivity() {
        // Falls back to getCurrentActivity when mActivity is not yet set.
        return mActivity != null ? mActivity : getCurrentActivity();
    }

    @Override
    public CPActivity getHostActivity() {
        return getCurrentActivity();
    }

    @Override
    public void showVerify(String storeName, final String storeAvatorUrl) {
        // The keyboard is hidden first so it does not cover the dialog.
        hideKeyBoard();
        try {
            // fullScreen is a static field on LoadingDialog, so this setting carries over to later
            // LoadingDialog calls from anywhere.
            LoadingDialog.fullScreen = false;
            LoadingDialog.showLoadingWithTitle(mActivity, storeName);
            LoadingDialog.showHint(storeAvatorUrl);
        } catch (Exception e) {
            QuanoTorLog.error("PayCheckPasswordFragment loadingShowOrAnimationStart crash" + e.getMessage());
        }
    }

    @Override
    public void setPayButtonEnabled(boolean enabled) {
        try {
            // true closes the LoadingDialog; false restores the in-page circle and button label.
            // setNeedConfirm reaches this method.
            if (enabled) {
                LoadingDialog.dismissLoading();
            } else {
                resetAfterLoading();
            }
        } catch (Exception e) {
            QuanoTorLog.error("PayCheckPasswordFragment loadingCloseOrAnimationStop crash:" + e.getMessage());
        }
    }

    @Override
    public void setInputEnabled(boolean isEnabled) {
        hideKeyBoard();
        try {
            // true shows the non-fullscreen LoadingDialog. false disables the confirm button and
            // spins the in-page circle. setSwitchState reaches this method.
            if (isEnabled) {
                LoadingDialog.fullScreen = false;
                LoadingDialog.showLoading(mActivity);
            } else {
                this.sureButton.setEnabled(false);
                showLoadingState();
            }
        } catch (Exception e) {
            QuanoTorLog.error("PayCheckPasswordFragment loadingShowOrAnimationStart crash" + e.getMessage());
        }
    }

    @Override
    public void refreshPanel() {
        // Each call installs a fresh listener that replaces the previous one. initInputView and
        // refresh both call this method.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDPayBury.onEvent("SHORT_PASSWORD_VERIFY7");
                if (presenter != null) {
                    presenter.onConfirm();
                }
            }
        });
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }
    // PayContract's other names for the calls above, used by PayPresenter (face-pay open check).
    @Override
    public void initTitleBar() {
        resetView();
    }

    @Override
    public void initContentView() {
        resetInputs();
    }

    @Override
    public void setHeaderTip(String header) {
        setAmountText(header);
    }

    @Override
    public void showModifyPwdLink(boolean needsCvvFlag, String url) {
        setLoadingWithMessage(needsCvvFlag, url);
    }

    @Override
    public void showModifyPcPwdLink(String url) {
        showMessage(url);
    }

    @Override
    public void setConfirmButtonText(String title) {
        setConfirmText(title);
    }

    @Override
    public void initInputView() {
        refreshPanel();
    }

    @Override
    public void initListener() {
        hideInputs();
    }

    @Override
    public void setBottomDesc(String bottom) {
        setTipText(bottom);
    }

    @Override
    public void initBottomView() {
        showSubtitle();
    }

    @Override
    public void initFocus() {
        focusInputField();
    }

    @Override
    public String getBioVerifyCode() {
        return getFaceData();
    }

    @Override
    public String getVerifyCode() {
        return getCodeData();
    }

    @Override
    public String getPassword() {
        return getPasswordData();
    }

    @Override
    public void refresh() {
        refreshPanel();
    }

    @Override
    public void showPayInfo(PayInfo info) {
        showPageInfo(info);
    }

    @Override
    public void showProgress(String title, String tip) {
        showVerify(title, tip);
    }

    @Override
    public void showMessage(String result, ControlInfo controlInfo) {
        showError(result, controlInfo);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        setLoading(enabled);
    }

    @Override
    public void setSwitchState(boolean on) {
        setInputEnabled(on);
    }

    @Override
    public void setNeedConfirm(boolean needConfirm) {
        setPayButtonEnabled(needConfirm);
    }

    @Override
    public void showOpenSuccess(String commonTip) {
        setRetryText(commonTip);
    }

    @Override
    public void setMobileMode(boolean isMobile) {
        // true shows the mobile password input, false the pay password input.
        if (isMobile) {
            // Full mobile input with a null URL, so the forget-password link does nothing.
            setLoadingWithMessage(false, null);
        } else {
            // Pay-password input with a null URL, so its forget-password link does nothing.
            showMessage(null);
        }
    }
}
