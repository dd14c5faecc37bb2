/*
 * Runs the real-name authentication screen. start() stops early when the flow has no counter info;
 * otherwise it shows the title, sets up the views and refreshPage() fills the tip, the default
 * card and the card list. onCardSelected() keeps selectedCard and the counter's default in step.
 * onAuthClick() sends the selected card, encrypted, to the "fastAuth" endpoint and, depending on
 * the result, opens an SMS step, shows the success page or exits. onBindCardClick() calls
 * "authBindCard" with only the base pay params and opens the add-card page built from the reply.
 */
package com.quanotor.payment.generalflow.counter.ui.auth;

import com.quanotor.payment.generalflow.counter.entity.AuthResultData;
import com.quanotor.payment.generalflow.counter.entity.BankCardInfo;
import com.quanotor.payment.generalflow.counter.entity.BindCardResult;
import com.quanotor.payment.generalflow.counter.entity.BizData;
import com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.counter.entity.CounterInfo;
import com.quanotor.payment.generalflow.counter.entity.PayChannelSelection;
import com.quanotor.payment.generalflow.counter.entity.UserCardInfo;
import com.quanotor.payment.generalflow.counter.protocol.CPAuthBindCardParam;
import com.quanotor.payment.generalflow.counter.protocol.CPAuthParam;
import com.quanotor.payment.generalflow.counter.ui.cert.AddCardFragment;
import com.quanotor.payment.generalflow.counter.ui.cert.CertModel;
import com.quanotor.payment.generalflow.counter.ui.cert.CertPresenter;
import com.quanotor.payment.generalflow.counter.ui.flow.AuthSmsFragmentFactory;
import com.quanotor.payment.generalflow.counter.ui.flow.FastAuthPresenter;
import com.quanotor.payment.generalflow.counter.ui.flow.SmsFragment;
import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;
import com.quanotor.payment.generalflow.counter.ui.success.CertificationSuccessFragment;
import com.quanotor.payment.generalflow.counter.ui.success.CertificationSuccessPresenter;
import com.quanotor.payment.generalflow.counter.ui.success.PayFragmentParam;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.core.params.PayUrls;
import com.quanotor.payment.generalflow.net.callback.ResultCallback;
import com.quanotor.payment.generalflow.net.request.Cashier;
import com.quanotor.payment.generalflow.net.response.JdpayResponse;
import com.quanotor.payment.generalflow.util.JsonUtil;
import com.quanotor.payment.generalflow.util.ListUtil;
import com.quanotor.payment.generalflow.util.StringUtil2;
import com.quanotor.payment.generalflow.util.crypto.DesCipher;
import com.quanotor.payment.generalflow.widget.TipToast;

public class RealNameAuthPresenter implements CertificationContract.CertificationPresenter {
    private PayUIData activity;
    private CertificationContract.CertificationView view;
    private UserInfoFragmentFactory flowData;
    /**
     * Taken once from flowData in the constructor; when it is null, start() returns before
     * touching any view.
     */
    private CounterInfo counterInfo;
    /**
     * The card whose ids and sign data go into the auth request; setSelectedCard ignores null, so
     * a null default keeps the earlier choice.
     */
    private UserCardInfo selectedCard;
    /**
     * Created lazily in refreshPage only when the counter has a card list, then reused;
     * onCardSelected calls notifyDataSetChanged on it, so selection expects that list to have been
     * present.
     */
    private CertificationAdapter cardAdapter;


    public RealNameAuthPresenter(PayUIData activity, UserInfoFragmentFactory flowData, CertificationContract.CertificationView view){
         this.activity = activity;
         this.flowData = flowData;
         this.counterInfo = flowData.getCounterInfo();
         this.view = view;
         // Registers this presenter with the view, so constructing it is enough to wire the
         // screen.
         this.view.setPresenter(this);
    }





    @Override
    public void start() {

        if (isCounterInfoMissing()) {
            return;
        }
        view.showTitle(counterInfo.getTitle());
        view.initViews();
        refreshPage();
    }

    private boolean isCounterInfoMissing() {
        if (counterInfo != null) {
            return false;
        }
        return true;

    }

    private void refreshPage() {
        view.showCommonTip(counterInfo.getCommonTip());
        setSelectedCard(counterInfo.getDefaultUserInfoObject());
        // The adapter is only set when a card list exists, but updateCardList and updateButtons
        // run either way.
        if (counterInfo.getUserCardInfos() != null) {
            if (cardAdapter == null) {
                cardAdapter = new CertificationAdapter(view.getHostActivity(), counterInfo);
            }
            view.setCardAdapter(cardAdapter);
        }
        view.updateCardList();
        view.updateButtons();
    }





    @Override
    public void onButtonClick(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {
        // ControlInfo handles the click itself, given the fragment, the error info, the activity
        // and the flow's pay config.
        controlInfo.onButtonClick(view.getFragment(), checkErrorInfo,activity,flowData.getPayConfig());
    }

    @Override
    public void onCardSelected(UserCardInfo card) {
        // The new default is written to the shared counterInfo before the list is redrawn, then
        // the same card becomes selectedCard.
        counterInfo.setDefaultUserInfo(card.getUserInfoId());
        cardAdapter.notifyDataSetChanged();
        setSelectedCard(card);
    }


    private void setSelectedCard(UserCardInfo card) {
        if (card != null) {
            selectedCard = card;
        }
    }

    @Override
    public void onAuthClick() {
        authRealName();
    }

    private void authRealName() {

        // Builds the auth request: card id, user info id and the real-name flag go into the bank
        // card, sign data sits on the top-level param, and the base fields come from the flow's
        // pay param.
        CPAuthParam param = new CPAuthParam();
        BankCardInfo bankCardInfo = new BankCardInfo();
        bankCardInfo.setCardId(selectedCard.getCardId());
        bankCardInfo.setUserInfoId(selectedCard.getUserInfoId());
        bankCardInfo.setNeedRealNameAuth(selectedCard.getNeedRealNameAuth());
        param.setSignData(selectedCard.getSignData());
        param.copyBaseParam(flowData.getPayParam());
        BizData bizData = new BizData();
        bizData.setBankCard(bankCardInfo);
        // the biz data is sent encrypted
        param.setBizData(DesCipher.encryptHex(JsonUtil.objectToJson(bizData,BizData.class), SdkEnvironment.randomKey));
        // The request is fully built first; with no host activity nothing is sent and no progress
        // is shown.
        if (view.getHostActivity() == null) {
            return;
        }
        Cashier cashier = new Cashier();
        final String paramJson = JsonUtil.objectToJson(param, CPAuthParam.class);
        cashier.request(view.getHostActivity(), PayUrls.realNameUrl("fastAuth"), paramJson, new ResultCallback() {
            @Override
            public void onStart() {
                view.getHostActivity().showCustomNetProgress(null);
            }

            @Override
            public void onSuccess(JdpayResponse response) {
                // resultData is serialized back to JSON and parsed as AuthResultData, turning
                // whatever type it holds into the typed result.
                final AuthResultData authResultData = JsonUtil.jsonToObject(JsonUtil.objectToJson(response.getResultData(), Object.class), AuthResultData.class);
                // Three outcomes: an SMS step, a finished auth, or, when the result is null or
                // neither flag is set, no action at all.
                if (authResultData != null && authResultData.authNextStepNeedSMS()) {
                    // The SMS factory uses the default pay channel's info, is marked as not coming
                    // from payment, and carries the pay param, pay data, selected card and sign
                    // result so the SMS step can finish the auth.
                    AuthSmsFragmentFactory factory = AuthSmsFragmentFactory.create(activity, PayChannelSelection.getPayInfoWithDefaultPayChannel(activity), authResultData);
                    factory.setFromPay(false);
                    factory.setPayParam(flowData.getPayParam());
                    factory.setPayData(flowData.getPayData());
                    factory.setUserCardInfo(selectedCard);
                    factory.setSignResult(authResultData.signResult);
                    SmsFragment smsFragment = SmsFragment.newInstance();
                    FastAuthPresenter certificationPresenter = new FastAuthPresenter(smsFragment, activity, factory);
                    view.getHostActivity().startFragment(smsFragment);
                } else if (authResultData != null && authResultData.authNextStepIsFinish()) {
                    // A finished auth with a non-empty authDesc shows the success page with that
                    // text; otherwise the certification flow is exited.
                    if (authResultData.getDisplayData() != null && !StringUtil2.isEmpty(authResultData.getDisplayData().getAuthDesc())) {
                        String authName = authResultData.getDisplayData().getAuthDesc();
                        showSuccessPage(authName);
                    } else {
                        onQuitClicked();
                    }
                }
            }

            @Override
            public void onVerifyFailure(String title, ControlInfo controlInfo) {
                // Progress is dismissed here as well; a ControlInfo goes to handleAuthError,
                // otherwise a non-empty title is toasted and an empty one shows nothing.
                view.getHostActivity().dismissCustomProgress();
                if (controlInfo != null) {
                    handleAuthError(title, controlInfo);
                } else if (!StringUtil2.isEmpty(title)) {
                    TipToast.makeText(title).show();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only the message is used: a non-empty msg is toasted, the code is not read.
                String errorMsg = msg;
                if (!StringUtil2.isEmpty(errorMsg)) {
                    TipToast.makeText(errorMsg).show();
                }
            }

            @Override
            public void onFinish() {
                // Closes the progress shown in onStart.
                view.getHostActivity().dismissCustomProgress();
            }
        });
    }

    private void showSuccessPage(String authName) {
        // The success presenter registers itself on the fragment in its constructor, so no
        // reference is kept here.
        PayFragmentParam payFragmentParam = PayFragmentParam.create(flowData.getPayData(), authName);
        CertificationSuccessFragment successFragment = CertificationSuccessFragment.newInstance();
        CertificationSuccessPresenter successPresenter = new CertificationSuccessPresenter(activity, successFragment, payFragmentParam);
        // Without a host activity the success page is built but never shown.
        if (view.getHostActivity() == null)
         return;

        view.getHostActivity().startFragment(successFragment);
    }

    @Override
    public void onBindCardClick() {
        bindCardAuth();
    }
    @Override
    public void onQuitClicked() {
        if (view.getHostActivity() == null) {
            return;
        }
        ((GeneralFlowActivity) view.getHostActivity()).exitCertification(flowData.getPayData());
    }
    private void bindCardAuth() {
        // Unlike auth, this request carries only the base pay params and no card data.
        CPAuthBindCardParam cpAuthBindCardParam = new CPAuthBindCardParam();
        cpAuthBindCardParam.copyBaseParam(flowData.getPayParam());
        Cashier cashier = new Cashier();
        final String paramJson = JsonUtil.objectToJson(cpAuthBindCardParam, CPAuthBindCardParam.class);
        cashier.request(view.getHostActivity(), PayUrls.realNameUrl("authBindCard"), paramJson, new ResultCallback() {
            @Override
            public void onStart() {
                view.getHostActivity().showCustomNetProgress(null);
            }

            @Override
            public void onSuccess(JdpayResponse response) {
                // Same JSON round trip as in auth; a null BindCardResult means no page opens.
                final BindCardResult bindCardResult = JsonUtil.jsonToObject(JsonUtil.objectToJson(response.getResultData(), Object.class), BindCardResult.class);
                if (bindCardResult != null) {
                    CertModel certModel = new CertModel(bindCardResult);
                    // The request param is kept on the model so the add-card step has the same
                    // base fields.
                    certModel.setAuthBindCardParam(cpAuthBindCardParam);
                    AddCardFragment addCardFragment = AddCardFragment.newInstance();
                    CertPresenter certificationPresenter = new CertPresenter(addCardFragment, certModel);
                    if (view.getHostActivity() != null) {
                        view.getHostActivity().startFragment(addCardFragment);
                    }
                }
            }

            @Override
            public void onVerifyFailure(String title, ControlInfo controlInfo) {
                if (controlInfo != null) {
                    // Errors with a ControlInfo go through handleAuthError; otherwise a non-empty
                    // title is toasted.
                    handleAuthError(title,controlInfo);
                } else {
                    String errorMsg = title;
                    if (!StringUtil2.isEmpty(errorMsg)) {
                        TipToast.makeText(errorMsg).show();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                String errorMsg = msg;
                if (!StringUtil2.isEmpty(errorMsg)) {
                    TipToast.makeText(errorMsg).show();
                }
            }

            @Override
            public void onFinish() {
                view.getHostActivity().dismissCustomProgress();
            }
        });
    }
    /**
     * Shows the control dialog only for a ControlInfo with a non-empty controlList; every other
     * case, e.g. a ControlInfo whose controlList is empty, falls through to a toast of the title.
     */
    private void handleAuthError(String title, Object response) {
        if (response != null && response instanceof ControlInfo) {
            ControlInfo controlInfo = (ControlInfo) response;
            if (!ListUtil.isEmpty(controlInfo.controlList)) {
                view.showControlDialog(title,controlInfo);
                return;
            }
        }
        TipToast.makeText(title).show();
    }
}
