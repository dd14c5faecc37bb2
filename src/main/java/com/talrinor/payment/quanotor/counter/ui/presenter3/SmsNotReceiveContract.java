package com.talrinor.payment.quanotor.counter.ui.presenter3;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;

/**
 * Contract for the SMS screen: View2 receives user actions and server results, and Presenter
 * exposes the screen operations.
 */
public interface SmsNotReceiveContract {

    /**
     * Extends BasePresenter, so implementations act as the presenter. Each method is a callback
     * for a user action or a returned result.
     */
    interface View2  extends BasePresenter {

        default void onControlInfo(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {}

        default void onDescChanged(String myDesc) {}

        default void onUnBindChanged(boolean isUnBind) {}

        default void onSendSms() {}

        default void onResendSms() {}

        default void onConfirm() {}

        default boolean handleBack() { return false; }

        default void onSmsNotReceived() {}

        default void onClose() {}

    void refreshView();

    void showCheckError(com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo, com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo checkErrorInfo);

    void updateTitle();

    void setRebindEnabled(boolean arg0);

    boolean isViewShown();

    void start();

    void showErrorMessage(java.lang.String checkCode);

    void showRebindPage();

    void hideDialog();

    void showKnownPage();
    }
    /**
     * Extends BaseView bound to View2, so implementations are the screen the presenter drives:
     * layout, input, countdown, tips and button texts.
     */
    interface Presenter extends BaseView<SmsNotReceiveContract.View2> {

        CPActivity getPayActivity();

        BaseFragment2 getFragment();

        /**
         * Selects the full-screen or half-screen layout, for example in SmsNotReceiveDialog.
         */
        boolean isFullScreen();

        void setCircleFinishListener(CircleFinishListener circleFinishListener);

        void showErrorDialog(String somethingWrong, ControlInfo controlInfo);

        boolean checkNeed(String need);

        String getInputCode();

        void setNeedTip(String need);

        void setProgressTime(float time);

        void setShouldQuit(boolean shouldQuite);

        String getStatusText(int status);

        void initData();

        void showSmsNotReceive();

        void clearInput();
        void refreshView();

        void initListener();

        void hideLoading();

        void showLoading();

        void stopCountDown();

        void showFailure(String text);

        void showKeyboard();

        void initView();

        void initTitleBar();

        void showErrorTip();

        void hideErrorTip();

        void showSuccess();

        void setBottomDesc(String desc);

        void setTopDesc(String desc);

        void setConfirmText(String yes);

        void setCancelText(String no);

        void setSecondConfirmText(String yes);

        void setSecondCancelText(String no);

        void resetView();

        void setThirdConfirmText(String yes);

        void setThirdCancelText(String no);

        void showTip(String text);

        void hideTip();

        void hideKeyboard();

        void startCountDown();

        void setMoneyDesc(String moneyDesc);

        void setCardTailNumber(String cardTailNumber);

        void setSmsCode(String smsCode);

        void setNeedSms(String needSms);

    void setPresenter(com.talrinor.payment.quanotor.BasePresenter presenter);

    void showControlInfo(java.lang.String data, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo);

    android.support.v4.app.FragmentActivity getActivity();

    void showProgress();

    void onBack();

    void hideProgress();

    void clearError();

    void dismissDialog();

    void start();

    void stop();

    void setEnabled(boolean isViewShown);

    void refresh();

    java.lang.String getPayToken();

    void showDialog();

    void loadData();

    void setHeader(java.lang.String signeddata);

    void refreshList();

    java.lang.String getStringRes(int app_name);

    void showNetwork();

    com.talrinor.payment.quanotor.core.ui.BaseFragment2 getFragmentHost();

    void reset();

    boolean isLoading();

    void validate();

    void dismiss();

    void setTitle(java.lang.String title);

    void setLoadingView(com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener arg0);

    void finishView();

    default void showToast(java.lang.String arg0) {
    }

    void setHint2(java.lang.String arg0);

    void setSubtitle(java.lang.String arg0);

    void setMessage(java.lang.String arg0);

    void setButtonText(java.lang.String arg0);


    default void setCardNumber(java.lang.Object arg0) {
    }

    default void showToast(java.lang.Object arg0) {
    }

    void setProgress(float arg0);

    default void setCardNumber(java.lang.String smsTitle) {
    }

    default boolean isValid(java.lang.Object arg0) {
    	return false;
    }

    void disableButton();

    void enableButton();

    default void setToken(java.lang.Object arg0) {
    }

    default void setErrorText(java.lang.Object arg0) {
    }
    }

}
