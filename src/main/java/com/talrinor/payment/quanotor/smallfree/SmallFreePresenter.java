/*
 * Drives the small-free limit screen and the request that opens the feature. start and selectItem
 * render through resetView and updateView, and the chosen option is stored as the open small-free
 * id on the held PayWayResultData. openSmallFree writes the operation and that id into the shared
 * free-check parameters, then either opens the notice page or runs risk validation. A successful
 * validation leads to submitOpen and a switch request. The outcome goes to handlePayResult, which
 * updates the shared PayData and routes by flow state, or to handleVerifyFailure, which shows a
 * toast or a control dialog.
 */
package com.talrinor.payment.quanotor.smallfree;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ChannelAvailability;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.payflow.PayFlowHandler;
import com.talrinor.payment.quanotor.paymentsettings.PaySetPayWayFragment;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;

public class SmallFreePresenter implements SmallFreeContract.Presenter
{
    private final SmallFreeContract.View view;
    /**
     * Starts as the constructor's result and is replaced by the pay config's copy after a
     * successful switch; selectItem and getSelectedDesc read it.
     */
    private PayWayResultData payWayResult;
    /**
     * Shared payment state that is also handed to each PayFlowHandler; its free-check parameters,
     * status and flow flags are written here.
     */
    private final PayData counterPresenter;

    public SmallFreePresenter(@NonNull SmallFreeContract.View view,@NonNull PayData pv, @NonNull PayWayResultData payResultData)
    {
        counterPresenter = pv;
        this.view = view;
        this.payWayResult = payResultData;
        // Registers on the view in the constructor, so the fragment has its presenter before it
        // creates its layout.
        view.setPresenter(this);
    }

    private void handlePayResult(PayWayResultData payWayResultData, String checkKey)
    {
        if (view == null)
        {
            return;
        }
        // Dismissal is skipped for a detached fragment.
        if (view.isViewAdded())
        {
            view.dismissUINetProgress();
        }
        if (view.getHostActivity() == null)
        {
            return;
        }
        PayFlowHandler flowHandler = new PayFlowHandler(view.getHostActivity(), counterPresenter);
        // Without pay info or a result, nothing further happens.
        if (counterPresenter.payInfo == null || payWayResultData == null)
        {
            return;
        }
        String nextStep = payWayResultData.getNextStep();
        // This next step sends the user to the notice page instead of storing the result or
        // routing.
        if ("JDP_CHECKPWD".equals(nextStep))
        {
            flowHandler.openNoticePage(view.getHostActivity());
            return;
        }
        if (counterPresenter.payInfo != null)
        {
            // 返回的数据
            counterPresenter.updatePayWayResult(payWayResultData);
            // Refreshes the held result from the pay config, so later reads match what was just
            // stored.
            payWayResult = counterPresenter.getPayConfig().getPayWayResultData();
            flowHandler.saveRemark(payWayResultData);
        }
        // Only the first matching flag applies. Each pay-set branch clears its flag after
        // navigating back, so a later result is not routed to the settings page again. When no
        // flag is set, the method ends without navigating.
        if (counterPresenter.getFlowState().isFromPaySet())
        {
            ((CounterActivity) view.getHostActivity()).backToStackFragment(PaySetPayWayFragment.class, counterPresenter);
            counterPresenter.getFlowState().setFromPaySet(false);
            return;
        } else if (counterPresenter.getFlowState().isFromPaySetSwitch())
        {
            ((CounterActivity) view.getHostActivity()).backToStackFragment(PaySetPayWayFragment.class, counterPresenter);
            counterPresenter.getFlowState().setFromPaySetSwitch(false);
            return;
        } else if (counterPresenter.getFlowState().isFromPayVerify())
        {
            // The success toast appears only when the result reports the feature as open; the pay
            // result is shown either way.
            if (payWayResultData.isOpen())
            {
                CustomToast.makePictureText(
                        view.getHostActivity().getString(R.string.jdpay_common_custom_toast_set_success), R.drawable.jdpay_custom_toast_success).show();
            }
            // Marks that nothing more needs setting, then shows the stored pay response.
            counterPresenter.payResponse.displayData.setNeedSet(false);
            ((CounterActivity) view.getHostActivity()).showPayResult(counterPresenter.payResponse);
            return;
        }
    }

    /**
     * 网络异常 或者 数据异常
     */
    private void handleVerifyFailure(final String s, ControlInfo controlInfo)
    {
        if (view.getHostActivity() == null)
        {
            return;
        }
        // Without control entries only the message is shown, and the host activity's control info
        // is not replaced.
        if (controlInfo == null || ListUtils.isEmpty(controlInfo.controlList))
        {
            CustomToast.makeText(s).show();
            return;
        }
        final ErrorDialogHelper errorHelper = new ErrorDialogHelper(view.getHostActivity());
        ((CounterActivity)view.getHostActivity()).setControlInfo(controlInfo);
        errorHelper.setListener(new ErrorDialogHelper.ErrorDialogListener()
        {

            @Override
            public void onButtonClicked(CheckErrorInfo info)
            {
                errorHelper.handleLink(info.btnLink);
            }

            @Override
            public void onShown()
            {
            }

            // Closing the dialog opens the notice page, as long as the host activity still exists.
            @Override
            public void onDismissed()
            {
                if (view.getHostActivity() == null)
                {
                    return;
                }
                PayFlowHandler flowHandler = new PayFlowHandler(view.getHostActivity(), counterPresenter);
                flowHandler.openNoticePage(view.getHostActivity());
            }
        });
        showControlDialog(s, controlInfo, errorHelper);
    }

    public void showControlDialog(final String s, ControlInfo controlInfo, final ErrorDialogHelper errorHelper)
    {
        // Either missing argument falls back to a plain toast of the message.
        if (controlInfo == null || errorHelper == null)
        {
            CustomToast.makeText(s).show();
            return;
        }
        errorHelper.showControlInfo(controlInfo);
    }

    private void submitOpen(String tdSingedData)
    {
        if (view.getHostActivity() == null)
        {
            return;
        }
        // Without parameters no request can be built, so the payment ends with status
        // JDP_QUERY_FAIL.
        if (counterPresenter.getFreeCheckParam() == null)
        {
            // 请求失败
            counterPresenter.payStatus = "JDP_QUERY_FAIL";
            ((CounterActivity) view.getHostActivity()).finishPay(null, null);
            return;
        }
        // 开通免密代扣
        CPFreeCheckParam param = counterPresenter.getFreeCheckParam();
        // openSmallFree has already set the operation type and the open id; here the pay way, the
        // risk-signed data and the pin are added.
        param.setPayWayType("smallfree");
        param.setTdSignedData(tdSingedData);
        String pin = counterPresenter.payInfo.getCPSmallFreeParam().getPin();
        param.setPin(pin);

        // The key comes from the held result and is added only when PayData asks for one.
        if (counterPresenter.needBizTokenKey())
        {
            param.setBizTokenKey(payWayResult.getBizTokenKey());
        }
        // Session values come from the shared running context.
        param.setSessionKey(RunningContext.SESSION_KEY);
        param.setMode(RunningContext.SESSION_MODE);
        param.setSource(RunningContext.SOURCE);
        param.setAppSource(RunningContext.APP_SOURCE);

        PayFlowHandler flowHandler = new PayFlowHandler(view.getHostActivity(), counterPresenter);
        new CounterRequest(view.getHostActivity()).requestSwitch(flowHandler.buildSwitchParam(param), new TypedResultHandler()
        {
            @Override
            protected boolean onStart()
            {
                // requestFinished brackets the request: it is false from this start hook until
                // onFinish sets it to true.
                counterPresenter.requestFinished = false;
                // The progress call's return value is passed back as the start hook's result.
                return view.showUINetProgress(null);
            }

            @Override
            protected void onFinish()
            {
                counterPresenter.requestFinished = true;
                if (view.isViewAdded())
                {
                    view.dismissUINetProgress();
                }
            }

            @Override
            protected void onFailure(int statusCode, String s)
            {
                if (view == null || counterPresenter == null)
                {
                    return;
                }
                if (view.isViewAdded())
                {
                    view.dismissUINetProgress();
                }
                // The base handler runs after progress is dismissed and before the status and
                // toast are set.
                super.onFailure(statusCode, s);
                counterPresenter.payStatus = "JDP_QUERY_FAIL";
                CustomToast.makeText(s).show();
            }

            @Override
            protected void onInternalVerifyFailure(String s)
            {
                // Internal failures pass no control info, so they always end in a toast.
                handleVerifyFailure(s, null);
            }

            @Override
            protected void onVerifyFailure(Object bean, Object otherInfo)
            {
                // The casts assume the handler delivers a message string and a ControlInfo here;
                // any other type throws ClassCastException.
                onSwitchVerifyFailure((String) bean, (ControlInfo) otherInfo);
            }

            @Override
            protected void onSuccess(Object bean, Object checkKey, Object controlInfo)
            {
                onSwitchSuccess((PayWayResultData) bean, (String) checkKey, (ControlInfo) controlInfo);
            }
        });
    }

    private void onSwitchSuccess(PayWayResultData payWayResultData, String checkKey, ControlInfo controlInfo)
    {
        handlePayResult(payWayResultData, checkKey);
    }

    private void onSwitchVerifyFailure(String s, ControlInfo controlInfo)
    {
        handleVerifyFailure(s, controlInfo);
    }

    // 获取底部描述
    private String getBottomDesc()
    {
        // Falls back to an empty string, which showLogo ignores.
        if (counterPresenter != null && counterPresenter.hasPayConfig())
        {
            return counterPresenter.getPayConfig().getPayBottomDesc();
        }

        return "";
    }

    @Override
    public void start()
    {
        view.initTitleBar(); //title的初始化和点击事件
        // resetView must come before updateView, because initViews creates the adapter that
        // showData fills.
        resetView();
        updateView();
        view.showLogo(getBottomDesc());
    }

    @Override
    public void selectItem(int position)
    {
        // The row position is used as the list index with no range check.
        ChannelAvailability info = payWayResult.getSmallFreeInfo().get(position);
        // The stored pid is what the adapter and getSelectedDesc read to mark the choice; the
        // re-render below shows it.
        payWayResult.setOpenSmallFreeId(info.getPid());
        view.showSelectedItem(info);
        resetView();
        updateView();
    }

    /**
     * Risk result code 0 submits the encrypted data to open small-free. Any other code shows the
     * risk error dialog. Exceptions from the risk service are logged and also end at that dialog.
     */
    public synchronized void verifyRisk(String key)
    {
        // 风控sdk
        try
        {
            if (view.getHostActivity() == null)
            {
                return;
            }
            // The callback decides the next step, so submitOpen runs only after validation reports
            // back.
            CPActivity.mJDTDRiskService.payRiskValidationWithData(view.getHostActivity(), view.getHostActivity().getResources().getString(R.string.app_name),
                    "", "", key, new IEncryptCompletionBlock()
                    {
                        @Override
                        public void getEncryptedData(int resultCode, String encryptedKey)
                        {
                            QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + resultCode);
                            if (resultCode == 0)
                            {
                                submitOpen(encryptedKey);
                            } else
                            {
                                view.showRiskError();
                            }
                        }
                    });
        } catch (Exception e)
        {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "riskException:" + e.getMessage());
            view.showRiskError();
        }
    }

    @Override
    public void openSmallFree()
    {
        if (view.getHostActivity() == null)
        {
            return;
        }
        // Both values are written before branching, so the notice page path and submitOpen see the
        // same operation and selected id.
        counterPresenter.getFreeCheckParam().setOpType("open");
        // 本次选中的openSmallFreeId
        counterPresenter.getFreeCheckParam().setOpenSmallFreeId(payWayResult.getOpenSmallFreeId());
        // When the result requires a check, the notice page opens instead of risk validation.
        if (payWayResult.isSwitchShouldCheck())
        {
            PayFlowHandler flowHandler = new PayFlowHandler(view.getHostActivity(), counterPresenter);
            flowHandler.openNoticePage(view.getHostActivity());
        } else
        {
            verifyRisk("TDSDK_TYPE_PAYVERIFY_QUERY");
        }
    }

    @Override
    public boolean isFullScreen()
    {
        return counterPresenter.getFlowState().isFullScreen();
    }

    public void resetView()
    {
        // initViews looks up the views again and installs a new adapter, and refreshList then
        // notifies it.
        view.initViews();
        view.refreshList();
    }
    public void updateView()
    {
        // A missing result or an empty option list hides the list and skips the limit text.
        if (isNoFreeInfo())
        {
            view.hideList();
            return;
        }

        // The list shows the pay config's result, while the limit text comes from the held result.
        view.showData(loadPayWayResult());
        view.showLimitDesc(getSelectedDesc());
    }

    public boolean isNoFreeInfo()
    {
        return payWayResult == null || ListUtils.isEmpty(payWayResult.getSmallFreeInfo());
    }

    public PayWayResultData loadPayWayResult()
    {
        return counterPresenter.getPayConfig().getPayWayResultData();
    }

    public String getSelectedDesc()
    {
        // The loop does not stop at a match, so the last matching row wins. With pids a, b, c, a
        // selected id of b gives b's description and an empty id gives the first row's. An id
        // matching none gives null, which showLimitDesc ignores.
        String str = null;
        for (int i = 0; i < payWayResult.getSmallFreeInfo().size(); i++)
        {
            ChannelAvailability info = payWayResult.getSmallFreeInfo().get(i);
            if ((!TextUtils.isEmpty(payWayResult.getOpenSmallFreeId()) && payWayResult.getOpenSmallFreeId().equals(info.getPid()))
                    || (TextUtils.isEmpty(payWayResult.getOpenSmallFreeId()) && i == 0))
            {
                str = info.getDesc();
            }
        }
        return str;
    }
}
