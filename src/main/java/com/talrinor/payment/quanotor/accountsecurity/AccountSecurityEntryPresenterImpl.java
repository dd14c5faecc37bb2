/*
 * Drives the small password-free payment entry page: it picks the open or closed layout from the
 * pay way result and handles the page's protocol, open and close actions. Closing either opens a
 * notice page when the result asks for a check first, or runs risk verification and sends the
 * signed data in a smallfree pay way switch request. A successful response updates the shared
 * PayData, refreshes payWayResult and may return to the pay way settings fragment. Verification
 * failures show control dialogs or toasts. The constructor registers itself with the view, so
 * creating it is enough to wire the page.
 */
package com.talrinor.payment.quanotor.accountsecurity;

import android.text.TextUtils;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.accountsecurity.AccountSecurityEntryContract.AccountSecurityEntryPresenter;
import com.talrinor.payment.quanotor.accountsecurity.AccountSecurityEntryContract.AccountSecurityEntryView;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.payflow.PayFlowHandler;
import com.talrinor.payment.quanotor.paymentsettings.PaySetPayWayFragment;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper.ErrorDialogListener;

/**
 * 小额免密开通、关闭页面控制类
 */
public class AccountSecurityEntryPresenterImpl implements AccountSecurityEntryPresenter {
    private AccountSecurityEntryView view;
    /**
     * Shared pay state; the request and its callbacks read and write its payStatus,
     * requestFinished, flow flags and pay way parameter.
     */
    private PayData counterState;
    /**
     * Decides open or closed rendering; replaced with the pay config's result data after each
     * successful switch.
     */
    private PayWayResultData payWayResult;

    public AccountSecurityEntryPresenterImpl(PayData counterState, PayWayResultData payWayResult, AccountSecurityEntryView view) {
        this.counterState = counterState;
        this.payWayResult = payWayResult;
        this.view = view;
        // Hands this presenter to the view, which then calls start from onResume.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Order matters: the lookups need the inflated layout, and refreshView writes into the
        // views that bindViews has just found.
        view.initTitleBar();
        view.bindViews();
        refreshView();
    }

    /**
     * Returns silently without a host activity. Exceptions from the risk service are logged and
     * end at the failure dialog.
     */
    public synchronized void verifyRisk(String verifyType) {
        try {
            if (view.getHostActivity() == null) {
                return;
            }
            // Asks the risk service held on CPActivity to sign data for the given verify type,
            // passing the app name; the callback drives the rest of the close flow.
            CPActivity.mJDTDRiskService.payRiskValidationWithData(view.getHostActivity(), view.getHostActivity().getResources().getString(R.string.app_name), "", "", verifyType, new IEncryptCompletionBlock() {
                @Override
                public void getEncryptedData(final int resultCode, String data) {
                    QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + resultCode);
                    // A result code of 0 sends the returned data with the switch request; any
                    // other code shows the failure dialog.
                    if (resultCode == 0) {
                        startSmallFreePay(data);
                    } else {
                        view.showOpenFailure();
                    }
                }
            });
        } catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "riskException:" + e.getMessage());
            view.showOpenFailure();
        }
    }

    private void startSmallFreePay(String tdSignedData) {
        if (view.getHostActivity() == null) {
            return;
        }
        // Without a pay way parameter there is nothing to send, so the pay status is marked failed
        // and the host ends the payment.
        if (counterState.getPayWayParam() == null) {
            counterState.payStatus = "JDP_QUERY_FAIL";
            ((CounterActivity) (view.getHostActivity())).finishPay(null, null);
            return;
        }
        // Fills the switch request with the smallfree type, the signed data, the pin from the
        // small-free pay param and session details from RunningContext; when reached through
        // confirmClose, the op type is already close.
        counterState.getPayWayParam().setPayWayType("smallfree");
        counterState.getPayWayParam().setTdSignedData(tdSignedData);
        counterState.getPayWayParam().setPin(counterState.payParam.getCPSmallFreeParam().getPin());
        // The biz token key is copied from the current payWayResult only when the pay state asks
        // for it.
        if (counterState.needBizTokenKey()) {
            counterState.getPayWayParam().setBizTokenKey(payWayResult.getBizTokenKey());
        }
        counterState.getPayWayParam().setSessionKey(RunningContext.SESSION_KEY);
        counterState.getPayWayParam().setMode(RunningContext.SESSION_MODE);
        counterState.getPayWayParam().setSource(RunningContext.SOURCE);
        counterState.getPayWayParam().setAppSource(RunningContext.APP_SOURCE);
        PayFlowHandler payFlowHandler = new PayFlowHandler(view.getHostActivity(), counterState);
        new CounterRequest(view.getHostActivity()).switchPayWay(payFlowHandler.toRequestParam(counterState.getPayWayParam()), new TypedResultHandler() {

            @Override
            protected boolean onStart() {
                // Marks the request as in flight; onFinish sets it back to true.
                counterState.requestFinished = false;
                if (view != null) {
                    return view.showUINetProgress(null);
                }
                return true;
            }

            @Override
            protected void onFailure(int status, String message) {
                // Callbacks can arrive after the page is gone, so each one checks for null, and
                // for the view still being added, before touching the UI.
                if (view == null || counterState == null) {
                    return;
                }
                if (view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
                super.onFailure(status, message);
                // A failed switch marks the pay state failed and shows the server message as a
                // toast; the page stays open.
                counterState.payStatus = "JDP_QUERY_FAIL";
                CustomToast.makeText(message).show();
            }

            @Override
            protected void onSuccess(Object data, Object message, Object controlInfo) {
                // The casts assume the handler delivers pay way result data, a String message and
                // control info.
                dispatchSuccess((PayWayResultData) data, (String) message, (ControlInfo) controlInfo);
            }

            @Override
            protected void onFinish() {
                if (counterState == null || view == null) {
                    return;
                }
                // requestFinished goes back to true only when both the pay state and the view
                // exist.
                counterState.requestFinished = true;
                if (view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
            }

            protected void dispatchSuccess(PayWayResultData resultData, String message,
                    ControlInfo controlInfo) {
                handlePayWayResult(resultData, message);
            }

            protected void dispatchVerifyFailure(String title, ControlInfo controlInfo) {
                handleControlInfo(title, controlInfo);
            }

            @Override
            protected void onVerifyFailure(Object title, Object controlInfo) {
                // A server-side verification failure goes to handleControlInfo with its title and
                // control info.
                dispatchVerifyFailure((String) title, (ControlInfo) controlInfo);
            }

            @Override
            protected void onInternalVerifyFailure(String message) {
            }
        });
    }

    private void handlePayWayResult(PayWayResultData data, String issueTip) {
        // Progress is dismissed first, so it does not stay up after any of the early returns
        // below.
        if (view != null && view.isViewAdded()) {
            view.dismissUINetProgress();
        }
        if (view.getHostActivity() == null) {
            return;
        }
        if (counterState.payParam == null) {
            return;
        }
        if (data == null) {
            return;
        }
        // When the server asks for a password check next, the notice page opens and the result is
        // not stored.
        if ("JDP_CHECKPWD".equals(data.getNextStep())) {
            PayFlowHandler payFlowHandler = new PayFlowHandler(view.getHostActivity(), counterState);
            payFlowHandler.openNoticePage(view.getHostActivity());
            return;
        }
        PayFlowHandler payFlowHandler = new PayFlowHandler(view.getHostActivity(), counterState);
        // Stores the result in the shared state, then re-reads payWayResult from the pay config so
        // the next refreshView shows the new open or closed state.
        counterState.updatePayWayResultData(data);
        this.payWayResult =
                counterState.getPayConfig().getPayWayResultData();
        payFlowHandler.saveRemark(data);
        // The close flag is checked first: if both flags are set, only the close flag is cleared,
        // and the host goes back to PaySetPayWayFragment once.
        if (counterState.getFlowFlags().isCloseFlow()) {
            ((CounterActivity) (view.getHostActivity())).backToStackFragment(PaySetPayWayFragment.class, counterState);
            counterState.getFlowFlags().setCloseFlow(false);
        } else if (counterState.getFlowFlags().isOpenFlow()) {
            ((CounterActivity) (view.getHostActivity())).backToStackFragment(PaySetPayWayFragment.class, counterState);
            counterState.getFlowFlags().setOpenFlow(false);
        }
        // The message from the response, when present, is shown as a toast after any navigation.
        if (!TextUtils.isEmpty(issueTip)) {
            CustomToast.makeText(issueTip).show();
        }
    }

    private void handleControlInfo(String title, ControlInfo controlInfo) {
        if (view.getHostActivity() == null) {
            return;
        }
        // Only a non-empty control list gets the dialog; otherwise the title alone is shown as a
        // toast.
        if (controlInfo != null && !ListUtils.isEmpty(controlInfo.controlList)) {
            ((CounterActivity) (view.getHostActivity())).setControlInfo(controlInfo);
            final ErrorDialogHelper helper =
                    new ErrorDialogHelper(view.getHostActivity());
            helper.setListener(new ErrorDialogListener() {
                @Override
                public void onShown() {

                }

                // Closing the dialog opens the notice page, unless the host activity is gone by
                // then.
                @Override
                public void onDismissed() {
                    PayFlowHandler payFlowHandler =
                            new PayFlowHandler(view.getHostActivity(), counterState);
                    if (view.getHostActivity() == null) {
                        return;
                    }
                    payFlowHandler.openNoticePage(view.getHostActivity());
                }

                @Override
                public void onButtonClicked(CheckErrorInfo btnLink) {
                    helper.handleLink(btnLink.btnLink);
                }
            });
            showControlDialog(title, controlInfo, helper);
        } else {
            CustomToast.makeText(title).show();
        }
    }

    public void showControlDialog(String title, ControlInfo controlInfo, ErrorDialogHelper helper) {
        // From handleControlInfo both arguments are non-null, so the dialog path is taken there;
        // the toast covers other callers.
        if (controlInfo != null && helper != null) {
            helper.showControlInfo(controlInfo);
        } else {
            CustomToast.makeText(title).show();
        }
    }

    @Override
    public void openProtocol() {
        // Opens the agreement only when the pay state holds pay way result data; the URL comes
        // from the pay config, not from payWayResult.
        if (isSmallFreeAllowed()) {
            view.openUrl(counterState.getPayConfig().getPayWayResultData().getProtocolUrl());
        }
    }

    @Override
    public void confirmOpen() {
        if (view.getHostActivity() == null) {
            return;
        }
        // The open-started flag is set on the shared flow flags before the pay way detail page
        // opens.
        counterState.getFlowFlags().setOpenStarted(true);
        PayFlowHandler payFlowHandler = new PayFlowHandler(view.getHostActivity(), counterState);
        payFlowHandler.openPayWayDetail(view.getHostActivity());
    }

    @Override
    public void confirmClose() {
        // Without a current result there is nothing to close, so the call is logged and ignored.
        if (payWayResult == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mWayResultData is null");
            return;
        }
        // The close op type is set before the branch, so both the notice page path and the risk
        // path carry it.
        counterState.getPayWayParam().setOpType("close");
        // 先看是否先去校验密码
        if (shouldCheckOnClose()) {
            if (view.getHostActivity() == null) {
                return;
            }
            PayFlowHandler payFlowHandler = new PayFlowHandler(view.getHostActivity(), counterState);
            payFlowHandler.openNoticePage(view.getHostActivity());
        } else {
            // No check is needed, so verification runs directly and, on success, sends the
            // smallfree switch request.
            verifyRisk("TDSDK_TYPE_PAYVERIFY_QUERY");
        }
    }

    public boolean isSmallFreeAllowed() {
        if (counterState != null) {
            return counterState.hasPayWayResultData();
        }
        return false;
    }

    public void refreshView() {
        // When open, the payWayResult remark, for example 500, is shown through showLimit; the
        // closed state shows no limit.
        if (isPayWayOpen()) {
            view.showOpenState();
            view.showLimit(payWayResult.getRemark());
        } else {
            view.showCloseState();
        }
        // The pay config's bottom description is passed as the logo address; without a config it
        // is empty, and the logo stays unchanged.
        view.showLogo(getBottomDesc());
    }

    private String getBottomDesc() {
        if (counterState != null && counterState.hasPayConfig()) {
            return counterState.getPayConfig().getPayBottomDesc();
        }
        return "";
    }

    public boolean isPayWayOpen() {
        if (payWayResult != null) {
            // A missing result counts as closed.
            return payWayResult.isOpen();
        }
        return false;
    }

    public boolean shouldCheckOnClose() {
        if (payWayResult != null) {
            // A missing result asks for the check, though confirmClose already returns before
            // reaching this in that case.
            return payWayResult.isCloseShouldCheck();
        }
        return true;
    }
}
