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

        void onControlInfo(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo);

        void onDescChanged(String myDesc);

        void onUnBindChanged(boolean isUnBind);

        void onSendSms();

        void onResendSms();

        void onConfirm();

        boolean handleBack();

        void onSmsNotReceived();

        void onClose();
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

        void showFailure();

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

        void showTip();

        void hideTip();

        void hideKeyboard();

        void startCountDown();

        void setMoneyDesc(String moneyDesc);

        void setCardTailNumber(String cardTailNumber);

        void setSmsCode(String smsCode);

        void setNeedSms(String needSms);

    }

}
