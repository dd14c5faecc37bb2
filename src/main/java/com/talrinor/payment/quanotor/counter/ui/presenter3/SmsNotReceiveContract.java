/*
 * Declares the two nested interfaces the SMS-not-received screen is built against. View2 extends
 * BasePresenter and lists handlers for control info, description and unbind changes, sending or
 * resending the SMS, confirm, back and close, plus calls that show dialogs and pages. Presenter
 * extends BaseView with View2 as its type argument and lists screen-side operations: loading and
 * progress indicators, countdown, keyboard, tips, text and button setters, token access and the
 * abandon-pay prompt. Code that wires the two should go by these declared supertypes rather than
 * by the nested names.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter3;

import android.support.v4.app.FragmentActivity;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;

public interface SmsNotReceiveContract {

    /**
     * Although named View2, this side extends BasePresenter, so an implementation can be passed
     * wherever the shared presenter type is expected, for example to Presenter.setPresenter.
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

        void start();

        void refreshView();

        void showCheckError(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo);

        void updateTitle();

        void setRebindEnabled(boolean isRebindEnabled);

        boolean isViewShown();

        void showErrorMessage(String checkCode);

        void showRebindPage();

        void hideDialog();

        void showKnownPage();
    }
    /**
     * The BaseView type argument ties each implementation of this side to the View2 side it works
     * with.
     */
    interface Presenter extends BaseView<SmsNotReceiveContract.View2> {

        CPActivity getPayActivity();

        BaseFragment2 getFragment();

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
        /**
         * refreshView and start are declared on both nested interfaces, so a class implementing
         * both needs only one body for each of them.
         */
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

        /**
         * Takes the general BasePresenter type, which View2 extends, so a View2 instance can be
         * passed here without a cast.
         */
        void setPresenter(BasePresenter presenter);

        FragmentActivity getActivity();

        BaseFragment2 getFragmentHost();

        String getStringRes(int resId);

        void start();

        void stop();

        void refresh();

        void reset();

        void loadData();

        void refreshList();

        void onBack();

        void finishView();

        void setEnabled(boolean enabled);

        void enableButton();

        void disableButton();

        boolean isLoading();

        boolean isValid(String text);

        void validate();

        void showProgress();

        void hideProgress();

        void setProgress(float value);

        void setLoadingView(CircleFinishListener callback);

        void showDialog();

        void dismissDialog();

        void dismiss();

        void showNetwork();

        void showToast(String text);

        void showControlInfo(String msg, ControlInfo controlInfo);

        void clearError();

        void setErrorText(String text);

        void setTitle(String title);

        void setSubtitle(String text);

        void setHeader(String text);

        void setMessage(String desc);

        void setHint2(String text);

        void setButtonText(String text);

        void setCardNumber(String text);

        String getPayToken();

        void setToken(String token);

        /**
         * 放弃支付确认框
         *
         * @return 是否已处理返回
         */
        boolean abandonPayDialog();
    }

}
