package com.talrinor.payment.quanotor.counter.ui.presenter2;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;

public interface PayContract {

    interface PayContractView extends BaseView<PayContractPresenter> {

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

        String getBioVerifyCode();

        String getVerifyCode();

        String getPassword();

        void refresh();

        void dismissProgress();

        CPActivity getCurrentActivity();

        BaseFragment2 getFragment();

        void showPayInfo(PayInfo info);

        void showProgress(String title, String tip);

        void showMessage(String result, ControlInfo controlInfo);

        void setButtonEnabled(boolean enabled);

        void setSwitchState(boolean on);

        void setNeedConfirm(boolean needConfirm);

        CPActivity getHostActivity();

        void showOpenSuccess(String commonTip);

        void setConfirmButtonText(String title);

        void setMobileMode(boolean isMobile);

    default void setPresenter(com.talrinor.payment.quanotor.counter.ui.presenter2.PayPresenter arg0) {
    }

    default void setPresenter(com.talrinor.payment.quanotor.counter.ui.presenter2.PayPresenter2 arg0) {
    }

    android.content.Context getActivity();

    void setInputEnabled(boolean isPwdRequired);

    void setPayButtonEnabled(boolean isPwdRequired);

    void setBackEnabled(boolean isPwdRequired);

    default void showError(java.lang.String errorReason, java.lang.Object arg1) {
    }

    default void showError(java.lang.String errorReason, com.talrinor.payment.quanotor.counter.entity.ControlInfo retData) {
    }

    void hideLoading();

    void setLoading(boolean arg0);

    com.talrinor.payment.quanotor.core.ui.BaseFragment2 getControlBar();

    java.lang.String getStringRes(int jdpay_common_confirm_pay);

    void setConfirmText(java.lang.String nextStr);

    java.lang.String getFaceData();

    java.lang.String getCodeData();

    java.lang.String getPasswordData();

    void resetView();

    void resetInputs();

    void showLoading();

    void refreshPanel();

    void hideInputs();

    void showSubtitle();

    void showPageInfo(com.talrinor.payment.quanotor.counter.entity.PayInfo payInfo);

    default void setPresenter(com.talrinor.payment.quanotor.counter.ui.presenter2.TdSignPresenter arg0) {
    }

    void setAmountText(java.lang.String tip);

    default void setLoadingWithMessage(boolean isVerifyOnly, java.lang.Object mobilePwdConfig) {
    }

    default void setTipText(java.lang.Object tip) {
    }
    }

    interface PayContractPresenter extends BasePresenter {
        void onControlButtonClick(ControlInfo tips, CheckErrorInfo errorInfo);

        void onConfirm();

        void onCancel();

        void onOpenComplete();

    default void onPageResume() {
    }

    default void onButtonClick(com.talrinor.payment.quanotor.counter.entity.ControlInfo control, com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo obj) {
    }

    default void onBack() {
    }

    default void onSubmit() {
    }

    void start();

    default void pay() {
    }

    default void cancelPay() {
    }

    default void finishPay() {
    }
    }
}
