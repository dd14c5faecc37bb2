/*
 * Base presenter for the pay-flow screens. It binds itself to the view, fills the view from config
 * on each resume, and turns the user's resend-SMS and confirm-pay actions into service calls. Both
 * actions share one hand-off through pendingAction: when the selected channel needs device
 * signing, the action name is stored, the view is asked to sign, and onSmsResult later runs the
 * stored action with the text it receives and clears the name. signResult is refreshed from any
 * AuthResultData an SMS callback returns, and showError lets subclasses choose between a control
 * dialog and a toast.
 */
package com.quanotor.payment.generalflow.counter.ui.flow;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quanotor.payment.generalflow.core.ui.PayUiCallback;
import com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo;
import com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.counter.entity.PayChannel;
import com.quanotor.payment.generalflow.counter.entity.PayChannelSelection;
import com.quanotor.payment.generalflow.counter.entity.AuthResultData;
import com.quanotor.payment.generalflow.counter.protocol.SmsPayParam;
import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;
import com.quanotor.payment.generalflow.counter.ui.flow.PayFlowContract.PayContract;
import com.quanotor.payment.generalflow.counter.ui.flow.PayFlowContract.PayView;
import com.quanotor.payment.generalflow.util.ListUtil;
import com.quanotor.payment.generalflow.util.StringUtil2;
import com.quanotor.payment.generalflow.widget.TipToast;

import java.io.Serializable;

public class PayFlowPresenter implements PayContract {
    protected final PayView view;
    protected PayUIData payContext;
    protected AuthSmsFragmentFactory config;
    protected PayChannelSelection payInfo;
    protected PayChannel payChannelInfo;
    /**
     * Names the action waiting for a signing result. sendSms and onCommonPay set it; onSmsResult
     * reads and clears it, and loadData clears it on every resume.
     */
    protected String pendingAction = null;
    /**
     * Holds the sign token from config or the last SMS reply. It stays null until one of them
     * supplies a value, and subclasses send it with their confirm request.
     */
    protected String signResult = null;
    /**
     * resetTdSign resets this to empty before each signing run.
     */
    protected String tdSignedData = "";

    public PayFlowPresenter(@NonNull PayView view, @NonNull PayUIData payContext, @NonNull AuthSmsFragmentFactory config) {
        this.view = view;
        this.payContext = payContext;
        this.config = config;

        // Registration happens during construction, so the view holds the presenter before
        // onResume is ever called.
        this.view.setPresenter(this);

    }

    /**
     * Chooses the signed-data route only when both the config switch and payContext allow it, and
     * the common route otherwise. Nothing happens without an activity.
     */
    private void dispatchPay(String tdSigned) {
        if (this.view.getBaseActivity() == null) {
            return;
        }
        if (this.config.isSignedPaySwitchOn() &&
                payContext.isSignedPayEnabled()) {
            payBySignedData(tdSigned);
        } else {
            payByCommon(tdSigned);
        }
    }

    private void payBySignedData(final String tdSigned) {
    }

    private void payByCommon(String tdSigned) {
    }

    private void loadData() { //加载对应渠道的数据
        // Channel and selection are cached here for attachPayInfo, sendSms and onCommonPay to
        // read.
        payChannelInfo = config.getPayChannel();
        payInfo = config.getPayInfo();

        showCommonTip();
        showOrderTip();
        showPayInfo();

        this.view.showPhoneTip(config.getPhoneTip());
        // Clearing here drops any action still waiting on signing whenever the screen resumes.
        pendingAction = null;
        view.onDataLoaded();
    }

    /**
     * With no display data, nothing is shown, not even the pay info layout. Otherwise amount,
     * order, should-pay and discount text appear only for common pay and only when non-empty,
     * while the title is set in either mode.
     */
    private void showPayInfo() {
        if (config.getDisplayData() == null) {
            return;
        }
        if (isCommon() && !StringUtil2.isEmpty(config.getDisplayData().getAmount())) {
            view.showAmount(config.getDisplayData().getAmount());
        }

        if (isCommon() && !StringUtil2.isEmpty(config.getDisplayData().getPageDesc())) {
            view.showAmount(config.getDisplayData().getPageDesc());
        }

        if (isCommon() && !StringUtil2.isEmpty(config.getDisplayData().getOrderPayDesc())) {
            view.showOrderPayDesc(config.getDisplayData().getOrderPayDesc());
            view.showOrderPayLayout();
        }

        if (isCommon() && !StringUtil2.isEmpty(config.getDisplayData().getShouldPay())) {
            view.showShouldPay(config.getDisplayData().getShouldPay());
        }

        if (isCommon()) {
            view.showPayInfoLayout();
        }

        if (isCommon() && !StringUtil2.isEmpty(config.getDisplayData().getDiscountDesc())) {
            view.showDiscountDesc(config.getDisplayData().getDiscountDesc());
        }

        if (!StringUtil2.isEmpty(config.getDisplayData().getTitle())) {
            view.setTitleText(config.getDisplayData().getTitle());
        }
    }

    private void showCommonTip() {
        if (config.getDisplayData() == null || TextUtils.isEmpty(config.getDisplayData().getCommonTip())) {
        } else {
            view.setCommonTip(config.getDisplayData().getCommonTip());
        }
    }


    private void showOrderTip() {
        // The order tip is pushed only when non-empty, so an earlier tip on the view is left as it
        // was.
        if (!TextUtils.isEmpty(config.getOrderTip())) {
            view.setOrderTip(config.getOrderTip());
        }
    }

    /**
     * Always sets the channel, even a null one. Extra info is added only when a channel exists and
     * the selection has extra info: it goes to setCouponExtraInfo when isBaiTiaoChannel() is true
     * and to setCommonCouponExtraInfo otherwise. payInfo must be non-null whenever payChannelInfo
     * is.
     */
    public SmsPayParam attachPayInfo(SmsPayParam param) {
        param.setPayChannelInfo(payChannelInfo);
        if (payChannelInfo != null && payInfo.hasExtraInfo()) {
            ChannelExtraInfo extraInfo = payInfo.extraInfo;
            if (payChannelInfo.isBaiTiaoChannel()) {
                param.setCouponExtraInfo(extraInfo);
            } else {
                param.setCommonCouponExtraInfo(extraInfo);
            }
        }
        return param;
    }

    @Override
    public void onResume() {
        // The view is initialised for the current mode before loadData pushes values into it, and
        // refreshed afterwards.
        this.view.initView(this.isCommon());

        loadData();
        this.view.refreshView();
    }

    @Override
    public void onButtonClick(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {
        // Delegates to the ControlInfo with the fragment, error info, payContext and selection.
        // controlInfo must not be null.
        controlInfo.onButtonClick(this.view.getFragment(), checkErrorInfo, payContext, config.getPayInfo());
    }

    @Override
    public void onSmsResult(final String text) {
        // For example, after onCommonPay on a channel that needs signing, pendingAction holds the
        // pay marker, so dispatchPay(text) runs here. The marker is cleared either way, so a
        // second result without a new request does nothing.
        if ("JDPAY_REPEAT_SEND_SMS".equals(pendingAction)) {
            reSendSms(text);
        }

        if ("JDPAY_COMMON_PAY".equals(pendingAction)) {
            dispatchPay(text);
        }
        pendingAction = null;
    }

    protected void showError(final String msg, Object resultData) {
        // A dialog is shown only for a ControlInfo with a non-empty controlList. Every other case,
        // including a null resultData, ends in a toast of msg.
        if (resultData != null) {
            if (resultData instanceof ControlInfo) {
                ControlInfo controlInfo = (ControlInfo) resultData;
                if (!ListUtil.isEmpty(controlInfo.controlList)) {
                    view.showControlDialog(msg, controlInfo);
                    return;
                }
            }
        }
        TipToast.makeText(msg).show();
    }

    @Override
    public void sendSms() { //重新获取验证码
        // The countdown starts first, even when a missing activity or channel means nothing is
        // sent.
        this.view.startCountDown();
        if (this.view.getBaseActivity() == null) {
            return;
        }
        // With the signed-pay switch on, the resend goes through repeatActiveCode with
        // payData.repeatParam and the method returns. The signing hand-off below is skipped.
        if (this.config.isSignedPaySwitchOn()) {
            payContext.payService.repeatActiveCode(this.view.getBaseActivity(), "", payContext.payData.repeatParam, new PayUiCallback() {
                @Override
                public boolean onPrepare() {
                    // Returns false when the network check fails; otherwise it shows the sending
                    // state and returns true.
                    if (!view.getBaseActivity().checkNetWork()) {
                        return false;
                    }
                    view.showSmsSending();
                    return true;
                }

                @Override
                public void onSuccess(Object result, Serializable checkError) {

                }

                @Override
                public void onSmsSent(Object data, Serializable checkError) {
                    // data is cast to AuthResultData without a type check, so this callback must
                    // receive that type or null.
                    if (data != null) {
                        AuthResultData resultData = (AuthResultData) data;
                        if (!TextUtils.isEmpty(resultData.signResult)) {
                            signResult = resultData.signResult;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String msg, String resultJson) {
                    // A failed resend marks the whole pay status as failed, whereas
                    // onVerifyFailure below only toasts and notifies the view.
                    payContext.payStatus = "JDP_PAY_FAIL";
                    TipToast.makeText(msg).show();
                    view.onSendSmsFailed();
                }

                @Override
                public void onVerifyFailure(String msg, String resultJson, Object data) {
                    TipToast.makeText(msg).show();
                    view.onSendSmsFailed();
                }

                @Override
                public void onFinish() {

                }
            });

            return;
        }

        // The marker is stored before the channel check, so with no channel it stays set until
        // onSmsResult or the next loadData clears it.
        pendingAction = "JDPAY_REPEAT_SEND_SMS";
        if (payChannelInfo == null) {
            return;
        }
        // Channels that need signing resend only after signing completes, through onSmsResult.
        // Other channels resend at once with empty signed data.
        if (payChannelInfo.needTdSigned) {
            resetTdSign("TDSDK_TYPE_NOTHING_PAYWAY");
        } else {
            reSendSms("");
        }
    }

    /**
     * 做指纹
     */
    synchronized protected void resetTdSign(String signedType) {
        // Clears the held signed data, then has the view prepare and start signing.
        tdSignedData = "";
        this.view.prepareTdSign();
        this.view.startTdSign("");
    }

    @Override
    public void onCommonPay() { //主流程 （确定支付）
        // A checked protocol is saved only outside common pay, and this happens before the
        // pay-service check.
        if (!this.config.isCommonPay()) {
            if (this.view.isProtocolChecked()) {
                this.view.saveProtocolState();
            }
        }

        // Without a pay service, pendingAction is not set, so a later signing result does not
        // trigger payment.
        if (payContext.payService == null) {
            return;
        }

        pendingAction = "JDPAY_COMMON_PAY";
        if (payChannelInfo == null) {
            return;
        }
        // Channels that need signing pay only after onSmsResult receives the signed text. Other
        // channels pay at once with empty signed data.
        if (payChannelInfo.needTdSigned) {
            resetTdSign("TDSDK_TYPE_NOTHING_PAYWAY");
        } else {
            dispatchPay("");
        }
    }

    protected void reSendSms(String text) {
        // Builds the resend param from the selection, the channel extras and the order info, with
        // text as the signed data. It is sent only if payContext and an activity exist.
        SmsPayParam param = new SmsPayParam();
        param.setTdSignedData(text);
        param.clonePayParamByPayInfoNecessary(config.getPayInfo());
        SmsPayParam newParam = attachPayInfo(param);
        newParam.setOrderInfo(config.getOrderInfo());
        if (payContext == null) {
            return;
        }

        if (this.view.getBaseActivity() == null) {
            return;
        }
        payContext.payService.reSendSmsPay(this.view.getBaseActivity(), newParam, new PayUiCallback() {

            @Override
            public boolean onPrepare() {
                if (view.getBaseActivity() == null) {
                    return false;
                }
                if (!view.getBaseActivity().checkNetWork()) {
                    return false;
                }
                // When preparation passes, the view switches to its resending state.
                view.showSmsResending();
                return true;
            }


            @Override
            public void onSuccess(Object result, Serializable checkError) {

            }

            @Override
            public void onSmsSent(Object data, Serializable checkError) {
                if (data != null) {
                    // A reply's non-empty signResult replaces the held one, and an empty one keeps
                    // it.
                    AuthResultData resultData = (AuthResultData) data;
                    if (!TextUtils.isEmpty(resultData.signResult)) {
                        signResult = resultData.signResult;
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onRebindCard() {
        if (view.getBaseActivity() == null) {
            return;
        }

        // The rebind type is copied from getReBindInfo() onto config before the dialog reads
        // config through setData. getReBindInfo() must not be null.
        config.setReBindCardType(config.getReBindInfo().getReBindCardType());
        final RebindCardDialog rebindCardDialog = new RebindCardDialog(view.getBaseActivity());

        rebindCardDialog.setData(config);
        rebindCardDialog.show();

        rebindCardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (view.getBaseActivity() == null) {
                    return;
                }
                // When config asks to close after rebinding, this fragment is removed and the back
                // stack is popped immediately on dismiss.
                if (config.needCloseAfterReBind()) {
                    view.getBaseActivity().getSupportFragmentManager().beginTransaction().remove(view.getFragment()).commit();
                    view.getBaseActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });
    }

    @Override
    public boolean isCommon() {
        // Common mode comes straight from config; this value decides which parts showPayInfo
        // displays.
        return config.isCommonPay();
    }

    @Override
    public void onCancel() {
        if (view.getBaseActivity() == null) {
            return;
        }

        // The cancel status is set before the GeneralFlowActivity finishes with null result
        // arguments, and the view's activity must be of that type.
        payContext.payStatus = "JDP_PAY_CANCEL";
        ((GeneralFlowActivity) view.getBaseActivity()).finishWithResult(null, null);
    }
}
