/*
 * Drives the real-name authentication screen that works with an SMS code. It reuses the shared
 * pay-flow presenter for view setup and error dialogs, but replaces the SMS and confirm actions
 * with two real-name requests, authSendMsg and authConfirm. The inherited signResult field links
 * the two steps: onResume seeds it from config, a successful send overwrites it, and confirmAuth
 * sends it back with the typed code. When a confirm reply's next step is finish, the user sees the
 * certification success page if the reply carries an auth description; otherwise the activity ends
 * through finishRealNameSuccess.
 */
package com.quanotor.payment.generalflow.counter.ui.flow;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.core.params.PayUrls;
import com.quanotor.payment.generalflow.counter.entity.BankCardInfo2;
import com.quanotor.payment.generalflow.counter.entity.BizData;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.counter.entity.AuthResultData;
import com.quanotor.payment.generalflow.counter.protocol.CPAuthSendMessageParam;
import com.quanotor.payment.generalflow.counter.ui.success.CertificationSuccessFragment;
import com.quanotor.payment.generalflow.counter.ui.success.CertificationSuccessPresenter;
import com.quanotor.payment.generalflow.counter.ui.success.PayFragmentParam;
import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;
import com.quanotor.payment.generalflow.counter.ui.flow.PayFlowContract.PayView;
import com.quanotor.payment.generalflow.net.callback.NetCallback;
import com.quanotor.payment.generalflow.net.client.HttpRequest;
import com.quanotor.payment.generalflow.net.response.JdpayResponse;
import com.quanotor.payment.generalflow.util.JsonUtil;
import com.quanotor.payment.generalflow.util.StringUtil2;
import com.quanotor.payment.generalflow.util.crypto.DesCipher;
import com.quanotor.payment.generalflow.widget.TipToast;

public class AuthSmsPresenter extends PayFlowPresenter {

  /**
   * The super constructor stores the three arguments and calls view.setPresenter(this), so view
   * actions reach this subclass's overrides.
   */
  public AuthSmsPresenter(@NonNull PayView view, @NonNull PayUIData payContext, @NonNull AuthSmsFragmentFactory config) {
    super(view, payContext, config);
  }

  /**
   * Builds the success fragment and its presenter from the config's result data plus the server's
   * description, then shows the fragment only while the view still has an activity; otherwise the
   * built objects are dropped.
   */
  private void showAuthSuccess(final String authDesc) {
    PayFragmentParam fragmentParam = PayFragmentParam.create(config.getResultData(), authDesc);
    CertificationSuccessFragment successFragment = CertificationSuccessFragment.newInstance();
    new CertificationSuccessPresenter(payContext, successFragment, fragmentParam);
    if (this.view.getBaseActivity() == null) {
      return;
    }

    view.getBaseActivity().startFragment(successFragment);
  }

  /**
   * Takes the config value only while nothing is held yet, so a signResult received from a send
   * survives later onResume calls.
   */
  private void loadSignResult() {
    if (TextUtils.isEmpty(signResult) && !TextUtils.isEmpty(config.getSignResult())) {
      signResult = config.getSignResult();
    }
  }

  /**
   * Requests an SMS code for config.getAuthBankCard(). The card is wrapped in BizData, turned into
   * JSON and encrypted with SdkEnvironment.randomKey before being set on the param, and the base
   * fields come from config. If the view has no activity, the built param is dropped and nothing
   * is sent.
   */
  private void sendAuthSms() {
    CPAuthSendMessageParam param = new CPAuthSendMessageParam();
    param.copyBaseParam(config.getBaseParam());
    BankCardInfo2 bankCardInfo2 = config.getAuthBankCard();
    BizData bizData = new BizData();
    bizData.setBankCard(bankCardInfo2);
    param.setBizData(DesCipher.encryptHex(JsonUtil.objectToJson(bizData, BizData.class), SdkEnvironment.randomKey));
    if (this.view.getBaseActivity() == null) {
      return;
    }
    HttpRequest jdpayNetWorkRequest = new HttpRequest();
    String json = JsonUtil.objectToJson(param, CPAuthSendMessageParam.class);
    // Progress for this request is shown through view.showSmsSending, not the activity's network
    // dialog, so onComplete has nothing to dismiss.
    jdpayNetWorkRequest.request(this.view.getBaseActivity(),
        PayUrls.realNameUrl("authSendMsg"),
        json, new NetCallback() {

          @Override
          public void onStart() {
            view.showSmsSending();
          }

          @Override
          public void onResponse(JdpayResponse jdpayResponse) {
            // Result data arrives as a generic Object, so it is written back to JSON and read
            // again as AuthResultData. A missing or empty signResult in the reply keeps the value
            // already held.
            Object o = jdpayResponse.getResultData();
            AuthResultData authResultData = JsonUtil.jsonToObject(JsonUtil.objectToJson(o, Object.class), AuthResultData.class);
            if (authResultData != null && !TextUtils.isEmpty(authResultData.signResult)) {
              signResult = authResultData.signResult;
            }
          }

          @Override
          public void onError(String code, String msg) {
            // A null or empty message shows nothing. The countdown started by sendSms is left
            // running.
            if (!StringUtil2.isEmpty(msg)) {
              TipToast.makeText(msg).show();
            }
          }

          @Override
          public void onControlFailure(String s, ControlInfo controlInfo) {
            // A ControlInfo goes to showError, which opens a control dialog when its controlList
            // is non-empty and otherwise toasts s. With no ControlInfo, only a non-empty s is
            // toasted.
            if (controlInfo != null) {
              showError(s, controlInfo);
            } else {
              if (!StringUtil2.isEmpty(s)) {
                TipToast.makeText(s).show();
              }
            }
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * Builds the same card and base fields as sendAuthSms and adds view.getActiveCode() inside the
   * encrypted BizData. The current signResult goes outside the encryption; it is still null if
   * neither config nor a send reply supplied one.
   */
  private void confirmAuth() {
    CPAuthSendMessageParam param = new CPAuthSendMessageParam();
    param.copyBaseParam(config.getBaseParam());
    BankCardInfo2 bankCardInfo2 = config.getAuthBankCard();
    BizData bizData = new BizData();
    bizData.setBankCard(bankCardInfo2);
    bizData.setActiveCode(view.getActiveCode());
    param.setBizData(DesCipher.encryptHex(JsonUtil.objectToJson(bizData, BizData.class), SdkEnvironment.randomKey));
    param.setSignResult(signResult);
    if (this.view.getBaseActivity() == null) {
      return;
    }
    HttpRequest jdpayNetWorkRequest = new HttpRequest();
    String json = JsonUtil.objectToJson(param, CPAuthSendMessageParam.class);
    jdpayNetWorkRequest.request(this.view.getBaseActivity(),
        PayUrls.realNameUrl("authConfirm"),
        json, new NetCallback() {

          @Override
          public void onStart() {
            // The network progress shown here is dismissed in onComplete.
            view.getBaseActivity().showCustomNetProgress(null);
          }

          @Override
          public void onResponse(JdpayResponse jdpayResponse) {
            Object o = jdpayResponse.getResultData();
            AuthResultData authResultData = JsonUtil.jsonToObject(JsonUtil.objectToJson(o, Object.class), AuthResultData.class);
            // Only a reply whose next step is finish moves on. Any other reply leaves the user on
            // this screen without a message.
            if (authResultData != null && authResultData.authNextStepIsFinish()) {
              if (authResultData.getDisplayData() != null && !StringUtil2.isEmpty(authResultData.getDisplayData().getAuthDesc())) {
                String authDesc = authResultData.getDisplayData().getAuthDesc();
                showAuthSuccess(authDesc);
              } else {
                finishAuth();
              }
            }
          }

          @Override
          public void onError(String code, String msg) {
            if (!StringUtil2.isEmpty(msg)) {
              TipToast.makeText(msg).show();
            }
          }

          @Override
          public void onControlFailure(String s, ControlInfo controlInfo) {
            if (controlInfo != null) {
              showError(s, controlInfo);
            } else {
              if (!StringUtil2.isEmpty(s)) {
                TipToast.makeText(s).show();
              }
            }
          }

          @Override
          public void onComplete() {
            view.getBaseActivity().dismissCustomProgress();
          }
        });
  }

  private void finishAuth() {
    if (this.view.getBaseActivity() == null) {
      return;
    }

    ((GeneralFlowActivity) this.view.getBaseActivity()).finishRealNameSuccess(config.getResultData());
  }

  @Override
  public void onResume() {
    // The base onResume initialises the view, loads config data and refreshes. After that, this
    // screen switches to auth mode with the generic confirm label and seeds signResult.
    super.onResume();
    this.view.showAuthView();
    this.view.setConfirmButtonText(this.view.getResString(R.string.general_confirm));
    loadSignResult();
  }

  @Override
  public void sendSms() {
    // Replaces the base resend logic entirely. The countdown starts even when a missing activity
    // stops the request.
    this.view.startCountDown();
    sendAuthSms();
  }

  @Override
  public void onCommonPay() {
    // A checked protocol state is saved only outside common pay. Confirmation then runs directly,
    // without the pay service, pendingAction or device signing used by the base onCommonPay.
    if (!this.config.isCommonPay()) {
      if (this.view.isProtocolChecked()) {
        this.view.saveProtocolState();
      }
    }

    confirmAuth();
  }
}
