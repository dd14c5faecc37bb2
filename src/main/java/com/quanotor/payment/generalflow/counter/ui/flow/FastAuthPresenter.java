/*
 * Runs the fast real-name authentication screen, with the same send-code-then-confirm shape as the
 * SMS auth presenter but against the fastAuth and fastAuthConfirm endpoints. Both requests are
 * keyed by config.getBankCardInfo(). Each copies just the card id, user info id and real-name flag
 * into a fresh BankCardInfo, which is encrypted inside BizData; the card's signData is set on the
 * param outside the encrypted part. signResult, held by PayFlowPresenter, is seeded on resume,
 * replaced by a send reply and returned with the confirm request. A finished confirm either shows
 * the certification success page or closes the activity with the result data.
 */
package com.quanotor.payment.generalflow.counter.ui.flow;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.core.params.PayUrls;
import com.quanotor.payment.generalflow.counter.entity.BankCardInfo;
import com.quanotor.payment.generalflow.counter.entity.BizData;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.counter.entity.AuthResultData;
import com.quanotor.payment.generalflow.counter.protocol.CPAuthConfirmParam;
import com.quanotor.payment.generalflow.counter.protocol.CPAuthParam;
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

public class FastAuthPresenter extends PayFlowPresenter {
  /**
   * Through the super constructor this presenter is registered on the view, so the view's sendSms
   * and onCommonPay calls land here.
   */
  public FastAuthPresenter(@NonNull PayView view, @NonNull PayUIData payContext, @NonNull AuthSmsFragmentFactory config) {
    super(view, payContext, config);
  }

  /**
   * The success fragment and its presenter are built from the config result data and the server
   * description. The fragment is shown only if the view still has an activity.
   */
  private void showFastAuthSuccess(final String authDesc) {
    PayFragmentParam fragmentParam = PayFragmentParam.create(config.getResultData(), authDesc);
    CertificationSuccessFragment successFragment = CertificationSuccessFragment.newInstance();
    new CertificationSuccessPresenter(payContext, successFragment, fragmentParam);
    if (view.getBaseActivity() == null) {
      return;
    }
    view.getBaseActivity().startFragment(successFragment);
  }

  /**
   * Keeps a signResult already received and falls back to the config value only when none is held.
   */
  private void loadFastAuthSignResult() {
    if (TextUtils.isEmpty(signResult) && !TextUtils.isEmpty(config.getSignResult())) {
      signResult = config.getSignResult();
    }
  }

  /**
   * Only three fields of the config card are copied into the request card, so its other fields are
   * not sent. getBankCardInfo() is read repeatedly and must not be null here.
   */
  private void sendFastAuthSms() {
    CPAuthParam param = new CPAuthParam();
    BankCardInfo bankCardInfo = new BankCardInfo();
    bankCardInfo.setCardId(config.getBankCardInfo().getCardId());
    bankCardInfo.setUserInfoId(config.getBankCardInfo().getUserInfoId());
    bankCardInfo.setNeedRealNameAuth(config.getBankCardInfo().getNeedRealNameAuth());
    // signData sits on the param itself, not inside the encrypted BizData.
    param.setSignData(config.getBankCardInfo().getSignData());
    param.copyBaseParam(config.getBaseParam());
    BizData bizData = new BizData();
    bizData.setBankCard(bankCardInfo);
    // BizData is turned into JSON and encrypted with SdkEnvironment.randomKey before being stored
    // as the param's biz data.
    param.setBizData(DesCipher.encryptHex(JsonUtil.objectToJson(bizData, BizData.class), SdkEnvironment.randomKey));
    // The activity check comes after the param is built, so a missing activity just drops the
    // work.
    if (this.view.getBaseActivity() == null) {
      return;
    }
    HttpRequest jdpayNetWorkRequest = new HttpRequest();
    String json = JsonUtil.objectToJson(param, CPAuthParam.class);
    // The request uses the fastAuth endpoint, and its progress is shown by the view's SMS-sending
    // state.
    jdpayNetWorkRequest.request(this.view.getBaseActivity(),
        PayUrls.realNameUrl("fastAuth"),
        json, new NetCallback() {

          @Override
          public void onStart() {
            view.showSmsSending();
          }

          @Override
          public void onResponse(JdpayResponse jdpayResponse) {
            // The untyped result is written to JSON and parsed back as AuthResultData. Only a
            // non-empty signResult replaces the value held.
            Object o = jdpayResponse.getResultData();
            AuthResultData authResultData = JsonUtil.jsonToObject(JsonUtil.objectToJson(o, Object.class), AuthResultData.class);
            if (authResultData != null && !TextUtils.isEmpty(authResultData.signResult)) {
              signResult = authResultData.signResult;
            }
          }

          @Override
          public void onError(String code, String msg) {
            // Only a non-empty message is toasted.
            if (!StringUtil2.isEmpty(msg)) {
              TipToast.makeText(msg).show();
            }
          }

          @Override
          public void onControlFailure(String s, ControlInfo controlInfo) {
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * The card is built the same way as in the send step, with the typed code added inside BizData.
   * signResult and signData are attached at param level, and the base fields come from config.
   */
  private void confirmFastAuth() {
    CPAuthConfirmParam param = new CPAuthConfirmParam();
    BankCardInfo bankCardInfo = new BankCardInfo();
    bankCardInfo.setCardId(config.getBankCardInfo().getCardId());
    bankCardInfo.setUserInfoId(config.getBankCardInfo().getUserInfoId());
    bankCardInfo.setNeedRealNameAuth(config.getBankCardInfo().getNeedRealNameAuth());
    BizData bizData = new BizData();
    bizData.setBankCard(bankCardInfo);
    bizData.setActiveCode(view.getActiveCode());
    param.setBizData(DesCipher.encryptHex(JsonUtil.objectToJson(bizData, BizData.class), SdkEnvironment.randomKey));
    // This field is null if no send reply or config value supplied it.
    param.setSignResult(signResult);
    param.setSignData(config.getBankCardInfo().getSignData());
    param.copyBaseParam(config.getBaseParam());
    if (this.view.getBaseActivity() == null) {
      return;
    }
    HttpRequest jdpayNetWorkRequest = new HttpRequest();
    String json = JsonUtil.objectToJson(param, CPAuthConfirmParam.class);
    // The confirm request goes to the fastAuthConfirm endpoint as CPAuthConfirmParam JSON.
    jdpayNetWorkRequest.request(this.view.getBaseActivity(),
        PayUrls.realNameUrl("fastAuthConfirm"),
        json, new NetCallback() {

          @Override
          public void onStart() {
            view.getBaseActivity().showCustomNetProgress(null);
          }

          @Override
          public void onResponse(JdpayResponse jdpayResponse) {
            Object o = jdpayResponse.getResultData();
            AuthResultData authResultData = JsonUtil.jsonToObject(JsonUtil.objectToJson(o, Object.class), AuthResultData.class);
            // Work continues only when the next step is finish. A success page needs a non-empty
            // auth description; without one, the activity is closed straight away.
            if (authResultData != null && authResultData.authNextStepIsFinish()) {
              if (authResultData.getDisplayData() != null && !StringUtil2.isEmpty(authResultData.getDisplayData().getAuthDesc())) {
                String authDesc = authResultData.getDisplayData().getAuthDesc();
                showFastAuthSuccess(authDesc);
              } else {
                finishFastAuth();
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
            // A ControlInfo is passed to showError for a dialog or toast, and a bare non-empty
            // message is toasted.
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
            // The activity is checked again in this callback before dismissing the progress shown
            // in onStart.
            if (view.getBaseActivity() == null) {
              return;
            }
            view.getBaseActivity().dismissCustomProgress();
          }
        });
  }

  private void finishFastAuth() {
    if (view.getBaseActivity() == null) {
      return;
    }

    ((GeneralFlowActivity) view.getBaseActivity()).finishRealNameSuccess(config.getResultData());
  }

  @Override
  public void onResume() {
    // Base setup runs first, then auth mode, the confirm label, and signResult seeding.
    super.onResume();
    this.view.showAuthView();
    this.view.setConfirmButtonText(this.view.getResString(R.string.general_confirm));
    loadFastAuthSignResult();
  }

  @Override
  public void sendSms() {
    // The countdown starts before the request, whether or not the request is actually sent.
    this.view.startCountDown();
    sendFastAuthSms();
  }

  @Override
  public void onCommonPay() {
    // A checked protocol is saved only when config is not common pay. The fast-auth confirm
    // follows in every case.
    if (!this.config.isCommonPay()) {
      if (this.view.isProtocolChecked()) {
        this.view.saveProtocolState();
      }
    }

    confirmFastAuth();
  }
}
