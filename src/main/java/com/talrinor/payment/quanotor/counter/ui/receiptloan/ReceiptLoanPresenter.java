/*
 * Drives the receipt-loan quick-pay screen. start() picks the card, sets up the view, then
 * refreshView shows either the selected card's details or the account-level masks. confirm()
 * branches on the recommended pay way from the counter data: the two password ways open a
 * password-check fragment, and the active-code way sends an SMS request whose reply opens an SMS
 * fragment wired to a CounterPayPresenter2. Cancel, protocol and card-list actions finish the pay,
 * open the protocol URL or open the bank-channel fragment. Navigation steps return early when the
 * view reports no host activity.
 */
package com.talrinor.payment.quanotor.counter.ui.receiptloan;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.counter.entity.PayAuthInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.BankCardSummary;
import com.talrinor.payment.quanotor.counter.protocol.BtQuickPaySendSmsRequest;
import com.talrinor.payment.quanotor.counter.ui.bankchannel.BankChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.bankchannel.BankChannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckData;
import com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.presenter2.PayPresenter2;
import com.talrinor.payment.quanotor.counter.ui.receiptloan.ReceiptLoanContract.CardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.receiptloan.ReceiptLoanContract.CardPayView;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CounterPayPresenter2;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.io.Serializable;

public class ReceiptLoanPresenter implements CardPayPresenter {
    private CardPayView view;
    private ReceiptLoanModel model;

    public ReceiptLoanPresenter(CardPayView view, ReceiptLoanModel model) {
        this.view = view;
        this.model = model;
        // Registers itself with the view, which stores it and calls start() from onResume.
        view.setPresenter(this);
    }

    // fills the mask texts from the counter data when no bank card is shown
    private void fillMaskInfo() {
        view.showUserNameMask(model.getCounterData().getNameMask());
        view.showCertNumMask(model.getCounterData().getCertNumMask());
        view.showMobileMask(model.getCounterData().getPhoneMask());
    }

    /**
     * Shows each card field only when the selected card has a non-empty value and hides it
     * otherwise, so values from an earlier card do not stay visible. Arrows and the card-choice
     * click both depend on the card count; the click listener is only attached here, never
     * detached.
     */
    private void updateCardView() {

        if (hasLogo()) {
            view.showCardLogo(model.getSelectedCard().getLogo());
        } else {
            view.hideCardLogo();
        }

        if (hasCardDesc()) {
            view.showCardDesc(model.getSelectedCard().getCardDesc());
        } else {
            view.hideCardDesc();
        }

        if (hasCertNumMask()) {
            view.showCertNumMask(model.getSelectedCard().getCertNumMask());
        } else {
            view.hideCertNumMask();
        }

        if (hasNameMask()) {
            view.showUserNameMask(model.getSelectedCard().getNameMask());
        } else {
            view.hideUserNameMask();
        }

        if (hasMultipleBankCards()) {
            view.showArrows();
        } else {
            view.hideArrows();
        }

        if (!isSingleBankCard()) {
            view.enableWeakRealNameClick();
        }

        if (hasPhoneMask()) {
            view.showMobileMask(model.getSelectedCard().getPhoneMask());
        } else {
            view.hideMobileMask();
        }

    }

    /**
     * Negation of isSingleBankCard, so it is true both for two or more cards and for an empty card
     * list.
     */
    public boolean hasMultipleBankCards() {
        return !isSingleBankCard();
    }

    public boolean isSingleBankCard() {
        // True only when isBankListNonEmpty holds and the list size is exactly 1; sizes 1 and 2
        // give true and false.
        return model.getCounterData().isBankListNonEmpty() && model.getCounterData().getBankCardList().size() == 1;
    }

    private boolean hasPhoneMask() {
        // Each has-check first guards against no selected card, then treats empty text as absent
        // via StringUtils.isEmpty.
        return model.getSelectedCard() != null && !StringUtils.isEmpty(model.getSelectedCard().getPhoneMask());
    }

    private boolean hasLogo() {
        return model.getSelectedCard() != null && !StringUtils.isEmpty(model.getSelectedCard().getLogo());
    }

    private boolean hasCardDesc() {
        return model.getSelectedCard() != null && !StringUtils.isEmpty(model.getSelectedCard().getCardDesc());
    }

    private boolean hasCertNumMask() {
        return model.getSelectedCard() != null && !StringUtils.isEmpty(model.getSelectedCard().getCertNumMask());
    }

    private boolean hasNameMask() {
        return model.getSelectedCard() != null && !StringUtils.isEmpty(model.getSelectedCard().getNameMask());
    }

    private void sendQuickPaySms() {
        // Builds the request from pay info, order info, the selected card and the counter token;
        // reading getCardInfo needs a non-null selected card.
        BtQuickPaySendSmsRequest request = new BtQuickPaySendSmsRequest();
        request.setPayChannelInfo(model.getPayInfo().getPayChannel());
        request.clonePayParamByPayInfo(model.getPayInfo());
        request.setSignData();
        request.setOrderInfo(model.getPayFragment().getOrderInfo());
        request.setCardInfo(model.getSelectedCard().getCardInfo());
        request.token = model.getCounterData().getToken();

        // Checked after building the request, so without a host activity no network call is made.
        if (view.getHostActivity() == null) {
            return;
        }

        model.getPayFragment().payService.btQuickPaySendSMS(view.getHostActivity(), request, new PayCallback() {

            @Override
            public void onFailure(int resultCode, String resultMsg, String oid) {
                // Failure and verify failure both mark the pay as failed and toast; verify failure
                // shows the error code rather than a message.
                model.getPayFragment().payStatus = "JDP_PAY_FAIL";
                view.dismissUINetProgress();
                CustomToast.makeText(resultMsg).show();
            }

            @Override
            public boolean onStart() {
                // Returns false, without showing progress, when there is no host or no network;
                // otherwise it returns whether the progress dialog was shown.
                if (view.getHostActivity() == null) {
                    return false;
                }

                if (!view.getHostActivity().checkNetWork()) {
                    return false;
                }

                return view.showUINetProgress(null);
            }

            @Override
            public void onFinish() {
                view.dismissUINetProgress();
            }

            @Override
            public void onResponse(Object responseData, Serializable oid) {
                view.dismissUINetProgress();
                // Both reply paths dismiss progress and cast the reply to PayAuthInfo; only
                // onSuccess skips a null reply and records an event instead.
                openCounterPage((PayAuthInfo) responseData);
            }

            @Override
            public void onSuccess(Object responseData, Serializable oid) {
                if (responseData == null) {
                    JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "btQuickPaySendSMS");
                    return;
                }
                view.dismissUINetProgress();
                openCounterPage((PayAuthInfo) responseData);
            }

            @Override
            public void onVerifyFailure(String errorCode, String errorMsg, Object responseData) {
                model.getPayFragment().payStatus = "JDP_PAY_FAIL";
                view.dismissUINetProgress();
                CustomToast.makeText(errorCode).show();
            }
        });

    }

    private void openCounterPage(PayAuthInfo response) {
        // Resets the processor, then builds the SMS fragment and a CertInstallState carrying the
        // selected card and auth reply, and binds them through CounterPayPresenter2 before the
        // fragment is shown.
        model.getPayFragment().getProcessor().reset();

        SmsFragment smsFragment = new SmsFragment();
        CertInstallState state = CertInstallState.create(model.getPayFragment(), model.getPayInfo(), new PayResultData());
        state.setBankCard(model.getSelectedCard());
        state.setPayAuthInfo(response);
        new CounterPayPresenter2(smsFragment, model.getPayFragment(), state);

        if (view.getHostActivity() == null) {
            return;
        }
        ((CounterActivity) view.getHostActivity()).startSmsFragment(smsFragment, false);
    }


    private void startPasswordPay() {
        model.getPayFragment().getProcessor().reset();
        PayCheckPasswordFragment payCheckPasswordFragment = new PayCheckPasswordFragment();
        PayCheckData payCheckData = new PayCheckData();
        // Stops before any presenter or fragment is wired when the check data cannot be
        // initialised from the pay data and pay info.
        if (!payCheckData.initData(model.getPayFragment(), model.getPayInfo())) {
            return;
        }
        new PayPresenter2(payCheckPasswordFragment, payCheckData, model.getPayFragment());

        if (view.getHostActivity() == null) {
            return;
        }
        view.getHostActivity().startFragment(payCheckPasswordFragment);
    }

    // selects the card for the known card id, otherwise an empty card carrying the account's phone mask
    private void initCardSelection() {

        // Same test as hasBankCards, so refreshView takes the card branch exactly when this branch
        // picked a card from the list.
        if (!StringUtils.isEmpty(model.getBankCardId()) && ListUtils.isNotEmpty(model.getCounterData().getBankCardList())) {
            model.setSelectedCard(model.findBankCard(model.getBankCardId()));
        } else {
            // The placeholder keeps getSelectedCard non-null, with only the phone mask copied from
            // the counter data.
            model.setSelectedCard(new BankCardSummary());
            model.getSelectedCard().setPhoneMask(model.getCounterData().getPhoneMask());
        }

    }

    @Override
    public void start() {
        // Order matters: the card is chosen first, and views are bound before setProtocolChecked
        // and refreshView touch them. Since start runs on every resume, the whole sequence
        // repeats.
        initCardSelection();
        view.initTitleBar();
        view.bindViews();
        view.setProtocolChecked(model.getCounterData().isCheckProtocol());
        refreshView();
    }

    @Override
    public void cancelPay() {
        // Status is set before the host check, so it is recorded even without an activity.
        model.getPayFragment().payStatus = "JDP_PAY_CANCEL";

        if (view.getHostActivity() == null) {
            return;
        }

        ((CounterActivity) view.getHostActivity()).finishPay(null, null);
    }

    @Override
    public void openProtocol() {
        // Opens the protocol page only when isNonEmpty holds on the counter data.
        if (model.getCounterData().isNonEmpty()) {
            view.openBrowser(model.getCounterData().getProtocolURL());
        }
    }

    @Override
    public void selectBankCard() {
        BankChannelFragment fragment = BankChannelFragment.newInstance();
        // Hands the current card id and counter data to the bank-channel presenter before its
        // fragment is shown.
        new BankChannelPresenter(model.getPayFragment(), fragment, model.getBankCardId(), model.getCounterData());
        if (view.getHostActivity() == null) {
            return;
        }
        view.getHostActivity().startFragment(fragment);
    }

    @Override
    public void confirm() {
        // Constant-first equals tolerates a null pay way; any other value, null included, makes
        // the tap do nothing.
        if ("mobilePwd".equals(model.getCounterData().getCommendPayWay())
                || "pcPwd".equals(model.getCounterData().getCommendPayWay())) {
            startPasswordPay();
        } else if ("activeCode".equals(model.getCounterData().getCommendPayWay())) {
            sendQuickPaySms();
        }
    }

    public void refreshView() {
        if (hasBankCards()) {
            view.showWeakRealName();
            updateCardView();
        } else {
            view.hideWeakRealName();
            fillMaskInfo();
        }
    }

    public boolean hasBankCards() {
        // Needs both a non-empty card id and a non-empty card list; an id with an empty list shows
        // the account-level masks instead.
        return !StringUtils.isEmpty(model.getBankCardId()) && ListUtils.isNotEmpty(model.getCounterData().getBankCardList());
    }

}
