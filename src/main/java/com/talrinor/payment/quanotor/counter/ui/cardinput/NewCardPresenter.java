/*
 * Drives the new-card input screen. start sets up the view, clears any earlier card-bin result and
 * opens cert input once if PayData asks for it. Edits to the cert number and full name are written
 * into the CertInfo held by certHolder. submit copies the encrypted card number into the order pay
 * parameter and sends an add-card request. On success the returned name is decrypted, card-bin
 * info, pay type and token are stored on the shared PayData, and the card info screen opens;
 * failures go to the view as error messages. activity is set only in start, so submit, cancelPay
 * and onBackPressed rely on start having run first.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinput;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.CardBinInfo;
import com.talrinor.payment.quanotor.counter.entity.CertInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel;
import com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.widget.CustomToast;

public class NewCardPresenter implements NewCardContract.Presenter {
    protected final NewCardContract.View view;
    protected final PayData counterModel;
    protected final CardInputData certHolder;
    protected CPActivity activity;
    /**
     * Holds the most recently started keyboard timer.
     */
    private CountDownTimer countDownTimer = null;

    public NewCardPresenter(@NonNull NewCardContract.View view,
                            @NonNull PayData counterModel,
                            @NonNull CardInputData certHolder) {
        this.view = view;
        this.counterModel = counterModel;
        this.certHolder = certHolder;

        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Captured here only; methods that use activity need start to have run.
        activity = view.getHostActivity();

        view.initTitleBar();

        view.initCardInput(certHolder);

        view.initListeners();

        // Cleared so a result from an earlier attempt is not left behind; a successful add-card
        // request sets it again.
        counterModel.cardBinInfo = null;

        // One-shot flag: it is reset after opening cert input, so a later start does not open it
        // again.
        if (counterModel.needOpenCertInput) {
            view.openCertInput();
            counterModel.needOpenCertInput = false;
        }

        view.initViews();
        view.refreshViews();
    }

    @Override
    public void onCertNumChanged(String certNum) {
        // Writes into the shared CertInfo so submit and later screens see the latest input.
        CertInfo certInfo = certHolder.getCertInfo();
        certInfo.setCertNum(certNum);
    }

    @Override
    public void submit(@NonNull String certNum, @NonNull String username) {
        // Set again from the arguments so the holder matches exactly what is sent, even if a
        // change callback was missed.
        CertInfo certInfo = certHolder.getCertInfo();
        certInfo.setCertNum(certNum);
        certInfo.setFullName(username);

        CPOrderPayParam param = counterModel.getOrderPayParam();
        // Without an order parameter the submit ends silently, with no request and no message.
        if (param == null) {
            return;
        }

        param.encryptCardNo = certInfo.getEncryptCardNo();
        requestAddCard(param, certNum, username, certHolder.getCardIndex());
    }

    @Override
    public void cancelPay() {
        // The status is set before finishPay, and the cast assumes the activity is a
        // CounterActivity.
        counterModel.payStatus = "JDP_PAY_CANCEL";

        ((CounterActivity) activity).finishPay(null, null);
    }

    @Override
    public void onFullNameChanged(String username) {
        CertInfo certInfo = certHolder.getCertInfo();
        certInfo.setFullName(username);
    }

    @Override
    public boolean onBackPressed() {
        // 回退栈为空时交给视图处理
        if (activity != null && activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            view.handleBack();
            return true;
        }
        return false;
    }

    @Override
    public void delayShowKeyboard() {
        // 每次调用都新建计时器，500毫秒后通知视图
        countDownTimer = new CountDownTimer(500L, 500L) {
            @Override
            public void onFinish() {
                view.showKeyboard();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };

        countDownTimer.start();
    }

    private void requestAddCard(CPOrderPayParam param, String certNum, String fullName, String cardIndex) {

        // Card index, cert number and param are required, and a missing one shows a toast with no
        // request sent; fullName is not checked.
        if (TextUtils.isEmpty(cardIndex) || TextUtils.isEmpty(certNum) || param == null) {
            CustomToast.makeText("数据错误").show();
            return;
        }

        new CounterRequest(this.activity).addNewCard(param, certNum, fullName, cardIndex, new TypedResultHandler<CardBinInfo, String, ControlInfo>() {
            @Override
            protected boolean onStart() {
                if (!view.isViewAdded() || !activity.checkNetWork()) {
                    return false;
                }
                view.showUINetProgress(null);
                return true;
            }

            @Override
            protected void onFinish() {
                // Every callback checks that the view is still added, since the response can
                // arrive after the fragment has been removed.
                if (!view.isViewAdded()) {
                    return;
                }
                view.dismissUINetProgress();
            }

            protected void handleSuccess(CardBinInfo response, String extra, ControlInfo controlInfo) {
                // super.onSuccess is TypedResultHandler's own version, so this does not loop back
                // into the onSuccess override below.
                super.onSuccess(response, extra, controlInfo);

                if (!view.isViewAdded()) {
                    return;
                }

                // Data that fails checkData is dropped without any message.
                if (!CardBinInfo.checkData(response)) {
                    return;
                }

                BankCardInfo bankCardInfo = response.bankCardInfo;
                CertInfo certInfo = bankCardInfo.certInfo;

                // 解密返回的姓名
                if (!TextUtils.isEmpty(certInfo.fullName)) {
                    // Decrypted in place, so the response stored in counterModel below holds the
                    // plain name.
                    certInfo.fullName = CertCrypto.decryptDes(certInfo.fullName, "DECRYPT_KEY_PLACEHOLDER");
                }

                // Stored before the next screen opens so the card info step can read them from the
                // shared PayData.
                counterModel.cardBinInfo = response;
                counterModel.payType = "JDP_ADD_NEWCARD";
                counterModel.token = response.token;

                String title = activity.getString(R.string.counter_complete_bankcardinfo);
                String next = activity.getResources().getString(R.string.jdpay_sdk_button_next);
                // The user's own fullName and certNum are passed alongside the cert info returned
                // by the server.
                CardInfoModel cardInfoModel = new CardInfoModel(bankCardInfo, bankCardInfo.certInfo, fullName, certNum,
                    title, next);

                // 卡信息有效时进入卡信息页面
                if (CardInfoModel.isCardInfoValid(cardInfoModel)) {
                    // If the card info is not valid, the user stays on this screen and no message
                    // is shown.
                    CardInfoFragment cardInfoFragment = CardInfoFragment.newInstance();
                    new CardInfoPresenter(cardInfoFragment, counterModel, cardInfoModel);
                    activity.startFragment(cardInfoFragment);
                }
            }


            @Override
            protected void onSuccess(CardBinInfo response, String originResponse, ControlInfo controlInfo) {
                handleSuccess(response, originResponse, controlInfo);
            }

            @Override
            protected void onFailure(int failureCode, String message, ControlInfo controlInfo) {
                handleFailure(failureCode, message, controlInfo);

            }

            @Override
            protected void onVerifyFailure(String code, ControlInfo controlInfo) {
                handleVerifyFailure(code, controlInfo);

            }

            @Override
            protected void onInternalVerifyFailure(String msg) {
                if (!view.isViewAdded()) {
                    return;
                }
                // An internal verify failure is shown with its message and no control info.
                view.showErrorMessage(msg, null);
            }


            protected void handleFailure(int failureCode, String message, ControlInfo controlInfo) {
                if (!view.isViewAdded()) {
                    return;
                }
                view.showErrorMessage(message, controlInfo);
            }

            protected void handleVerifyFailure(String code, ControlInfo controlInfo) {
                if (!view.isViewAdded()) {
                    return;
                }
                // For a verify failure the code itself is passed as the message text.
                view.showErrorMessage(code, controlInfo);
            }
        });


    }


}
