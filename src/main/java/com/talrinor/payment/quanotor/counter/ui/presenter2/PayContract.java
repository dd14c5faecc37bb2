/*
 * Defines the two sides of a payment check page. The view interface is driven by the presenter: it
 * builds the page, hands back the entered verification codes and password, shows progress,
 * messages and results, and exposes the hosting activity or fragment. The presenter interface
 * receives the page's user events. The view is bound to its presenter through setPresenter. After
 * that, the presenter pushes state into the view, and the view reports confirm, cancel,
 * control-button and open-complete events back.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter2;

import android.content.Context;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;

public interface PayContract {

    interface PayContractView extends BaseView<PayContractPresenter> {

        void setRetryText(String url);

        void updateLayout();

        void showVerify(String storeName, String storeAvatorUrl);

        void initTitleBar();

        void initContentView();

        void setTitle(String title);

        void setHeaderTip(String header);

        void showModifyPwdLink(boolean needsCvvFlag, String url);

        void showModifyPcPwdLink(String url);

        String getString(int id);

        void initInputView();

        void initListener();

        void setBottomDesc(String bottom);

        void initBottomView();

        void initFocus();

        /**
         * PayPresenter treats a null return from this getter and the next two as no input, and
         * skips the verify request only when all three are null.
         */
        String getBioVerifyCode();

        String getVerifyCode();

        String getPassword();

        void refresh();

        void dismissProgress();

        CPActivity getCurrentActivity();

        BaseFragment2 getFragment();

        void showPayInfo(PayInfo info);

        void showProgress(String title, String tip);

        /**
         * The control info may be null; PayPresenter passes null whenever a result has no control
         * info to attach.
         */
        void showMessage(String result, ControlInfo controlInfo);

        void setButtonEnabled(boolean enabled);

        void setSwitchState(boolean on);

        /**
         * PayPresenter calls this after every failed verify, passing its mobile-password flag.
         */
        void setNeedConfirm(boolean needConfirm);

        CPActivity getHostActivity();

        void showOpenSuccess(String commonTip);

        void setConfirmButtonText(String title);

        void setMobileMode(boolean isMobile);

        // The password page's own view calls (PayCheckPasswordFragment), used by PayPresenter2 and TdSignPresenter.
        void setPresenter(BasePresenter presenter);

        Context getActivity();

        CPActivity getCPActivity();

        void setInputEnabled(boolean isEnabled);

        void setPayButtonEnabled(boolean enabled);

        void setBackEnabled(boolean success);

        void showError(String msg, ControlInfo control);

        void hideLoading();

        void setLoading(boolean loading);

        BaseFragment2 getControlBar();

        String getStringRes(int id);

        void setConfirmText(String text);

        String getFaceData();

        String getCodeData();

        String getPasswordData();

        void resetView();

        void resetInputs();

        void showLoading();

        void refreshPanel();

        void hideInputs();

        void showSubtitle();

        void showPageInfo(PayInfo payInfo);

        void setAmountText(String amount);

        void showMessage(String message);

        void setLoadingWithMessage(boolean isSmallInput, String jumpUrl);

        void setTipText(String url);
    }

    interface PayContractPresenter extends BasePresenter {
        /**
         * PayPresenter passes the click to the ControlInfo itself, along with the view's fragment,
         * the error info, its shared pay data and the pay channel, so tips must not be null.
         */
        void onControlButtonClick(ControlInfo tips, CheckErrorInfo errorInfo);

        void onConfirm();

        void onCancel();

        void onOpenComplete();

        void start();
    }
}
