/*
 * Drives the cross-border real-name screen. It reads the protocol flag, protocol URL and reason
 * text from the pay data held by CounterModel, pushes them into the view, and sends the entered
 * identity to the server. Its constructor registers itself with the view, and the view then calls
 * start, which builds the title bar and widgets before refreshView fills them. A successful
 * submission clears the real-name requirement in the pay data and hands control back to
 * CounterActivity for routing. cancel marks the pay result as cancelled and exits payment.
 */
package com.talrinor.payment.quanotor.counter.ui.realname;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.counter.entity.BankCardRequest;
import com.talrinor.payment.quanotor.counter.entity.CrossBorderRealNameData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.CrossBorderRealNameRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.widget.CustomToast;

public class CrossBorderRealNamePresenter implements CrossBorderRealNameContract.CardPayPresenter {

    private CrossBorderRealNameContract.CardPayView view;
    private CounterModel model;

    public CrossBorderRealNamePresenter(CrossBorderRealNameContract.CardPayView view, CounterModel model) {
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Order matters: refreshView touches the check box and next button, which exist only after
        // initViews.
        view.initTitleBar();
        view.initViews();
        refreshView();
    }

    @Override
    public void submitRealName(String input, String idCard) {
        CrossBorderRealNameRequest crossBorderRealNameRequest = new CrossBorderRealNameRequest();
        // The session key and mode come from RunningContext's shared static state.
        crossBorderRealNameRequest.setSessionKey(RunningContext.SESSION_KEY);
        crossBorderRealNameRequest.setMode(RunningContext.SESSION_MODE);
        BankCardRequest bankCardRequest = new BankCardRequest();
        bankCardRequest.setRealName(input);
        bankCardRequest.setIdNo(idCard);
        // The identity data is DES-encrypted; the RSA-wrapped DES key is sent alongside.
        String cardInfo = JsonUtil.objectToJson(bankCardRequest, BankCardRequest.class);
        String des = CertCrypto.encryptDes(cardInfo, RunningContext.DES_KEY);
        crossBorderRealNameRequest.bizData = des;
        crossBorderRealNameRequest.data = RunningContext.DES_KEY_RSA;
        // Without a host activity the request is built but never sent, and no progress is shown.
        if (view.getHostActivity() == null) return;
        new CounterRequest(view.getHostActivity()).crossBorderRealName(crossBorderRealNameRequest, new ResultHandler() {

            // Not an override; it is reached through onSuccess, which casts the result. The toast
            // is skipped when the fragment is detached, but the routing still runs.
            protected void handleSuccess(CrossBorderRealNameData cardDeleteData, String message) {
                if (view.isViewAdded() && view.getHostActivity() != null)
                    CustomToast.makeText(view.getHostActivity().getString(R.string.jdpay_cross_border_real_name_tip_success)).show();
                onRealNameVerified();
            }

            @Override
            protected void onFailure(int code, String error) {
                if (view.isViewAdded())
                    CustomToast.makeText(error).show();
            }

            @Override
            protected void onFinish() {
                // Hides the progress after either outcome, but only while the fragment is still
                // added.
                if (view.isViewAdded())
                    view.dismissUINetProgress();
            }

            @Override
            protected boolean onStart() {
                // Reports false when there is no activity, no network, or the progress indicator
                // could not be shown.
                if (view.getHostActivity() == null) return false;
                if (!view.getHostActivity().checkNetWork()) {
                    return false;
                }
                return view.showUINetProgress(null);
            }

            @Override
            protected void onSuccess(Object o, String message) {
                handleSuccess((CrossBorderRealNameData) o, message);
            }

            @Override
            protected void onVerifyFailure(String error) {
                if (view.isViewAdded())
                    CustomToast.makeText(error).show();
            }
        });
    }

    @Override
    public void cancel() {
        // The cancel status is written before the activity check, so it is recorded even when no
        // activity remains to exit.
        model.getPayResult().payStatus = "JDP_PAY_CANCEL";
        if (view.getHostActivity() == null) return;
        ((CounterActivity) view.getHostActivity()).exitPay(null, null);
    }

    @Override
    public void openProtocol() {
        // An empty protocol URL makes the protocol link do nothing.
        if (!StringUtils.isEmpty(model.getPayData().url.getCrossBorderProtocol())) {
            view.openUrl(model.getPayData().url.getCrossBorderProtocol());
        }
    }

    public void refreshView() {
        // The check box starts ticked, with next enabled, when the pay data asks for the protocol
        // check.
        boolean needProtocol = model.getPayData().url.isCrossBorderNeedCheckProtocol();
        view.setProtocolChecked(needProtocol);
        String reason = model.getPayData().certInfo.getCrossBorderRealNameDesc();
        // Without a reason text the view keeps its layout default.
        if (!StringUtils.isEmpty(reason))
            view.setReasonText(reason);
    }

    private void onRealNameVerified() {
        if (view.getHostActivity() == null) return;
        if (model.getPayData() == null) return;
        // The flag is cleared before routing, so the routing call receives pay data that no longer
        // asks for real-name verification.
        model.getPayData().clearCrossBorderNeedRealName();
        ((CounterActivity) view.getHostActivity()).routeAfterConfig(model.getPayData(), true);
    }
}
