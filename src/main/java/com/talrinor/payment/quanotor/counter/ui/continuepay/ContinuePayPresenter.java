/*
 * Drives the continue-payment screen. On start it reads the combined-payment info, shows the top
 * channel, applies the recommended channel and builds the channel list. Choosing a channel updates
 * counterInfo.commendChannel, the channel config and payParam. pay then opens a password-check
 * page, starts risk signing, or pays at once. Signing is asynchronous: its result, or a
 * three-second timeout, comes back through the view's handler into payWithSignedData. The pay
 * callback sends failures to toasts or error dialogs, and results to the password page, the next
 * step, the SMS page or the success animation.
 */
package com.talrinor.payment.quanotor.counter.ui.continuepay;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.CombinePayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.ui.combine.CombineChannelAdapter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckData;
import com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.presenter2.TdSignPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CpPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;

import java.io.Serializable;

// 未完成付款Presenter实现类
public class ContinuePayPresenter implements ContinuePayContract.PresenterContract {
    private ContinuePayContract.ViewContract view;  //持有ViewContract引用
    // 收银台参数（{@link PayData}）
    private PayData counterData;
    // 组合支付信息实体
    private CombinePayInfo counterInfo;
    // 当前选中的支付渠道{@link PayChannelInfo}
    private PayChannelInfo selectedChannel;
    // 支付参数实体{@link PayInfo}
    private PayInfo payParam;
    // 渠道列表适配器
    private CombineChannelAdapter planAdapter;
    // 顶部显示的支付渠道信息
    private PayChannelInfo topChannel;//{@link PayChannelInfo}
    // 支付按钮文本，用于支付按钮操作
    private String payButtonText;

    /**
     * Hands itself to view.setPresenter straight away, before the view's onResume can call start.
     */
    public ContinuePayPresenter(PayData counterData, CombinePayInfo counterInfo, ContinuePayContract.ViewContract view) {
        this.counterData = counterData;
        this.counterInfo = counterInfo;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        if (isInfoMissing()) {
            return;
        }
        loadInitialData();
    }

    @Override
    public void selectChannel(PayChannelInfo payChannel) {
        //非法选项
        if (!payChannel.canUse) {
            return;
        }
        // 设置选中项信息
        counterInfo.commendChannel = payChannel.pid;
        // 适配器更新
        planAdapter.notifyDataSetChanged();
        // 初始化支付信息
        applyChannel(payChannel);
    }

    @Override
    public void payWithSignedData(String signedData) {
        // The signature, which may be empty, is written into payParam before the call, so each
        // attempt carries only the latest signing outcome.
        payParam.setTdSignedData(signedData);
        counterData.payService.pay(view.getHostActivity(), payParam, new PayCallback() {
            @Override
            public void onPayFailure(int resultCode, String message, String errorCode) {
                view.hideLoading();
                view.setPayButtonText(payButtonText);
                CustomToast.makeText(message).show();
                counterData.payStatus = "JDP_PAY_PARTIAL_SUCCESS";
            }

            @Override
            public boolean onPaying() {
                // 显示加载动画
                view.showLoading();
                return true;
            }

            @Override
            public void onPayError(String s, String s1, Object o) {
                if (!view.isViewAdded()) {
                    return;
                }
                view.hideLoading();
                if (o != null && o instanceof ControlInfo) {
                    final ControlInfo controlInfo = (ControlInfo) o;
                    if (!ListUtils.isEmpty(controlInfo.controlList)) {
                        ((CounterActivity) view.getHostActivity()).setControlInfo(controlInfo);
                        ErrorDialogHelper errorDialogHelper = new ErrorDialogHelper(view.getHostActivity());
                        errorDialogHelper.setListener(new ErrorDialogHelper.ErrorDialogListener() {
                            @Override
                            public void onShown() {

                            }

                            @Override
                            public void onButtonClicked(CheckErrorInfo controlInfo2) {
                                controlInfo.onButtonClick(view.getFragment(), controlInfo2, counterData, payParam);
                            }

                            @Override
                            public void onDismissed() {

                            }
                        });
                        // 显示错误对话框
                        ((CounterActivity) view.getHostActivity()).showErrorDialog(s, controlInfo, errorDialogHelper);
                        return;
                    }
                }
                view.setPayButtonText(payButtonText);
                // 显示文本内容
                CustomToast.makeText(s).show();
            }

            @Override
            public void handleNextStep(Object o, Serializable serializable) {
                // 空指针问题
                if (o == null) {
                    JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay");
                    return;
                }
                if (!view.isViewAdded()) {
                    return;
                }
                final PayResultData result = (PayResultData) o;
                if ("JDP_CHECKPWD".equals(result.nextStep)) {
                    counterData.lastResult = result;
                    view.hideLoading();
                    ((CounterActivity) view.getHostActivity()).startPayCheckPwd(payParam, false);
                    return;
                }

                if (counterData.isContinuePay) {
                    view.hideLoading();
                    // 支付信息存起来，当前没有作为方法参数
                    counterData.lastResult = result;
                    counterData.extraData = serializable != null ? serializable.toString() : "";
                    startNextStep(result);
                } else {
                    // 设置支付成功页面
                    view.showSuccess();
                    // 支付动画回调设置
                    view.setPayLoadingCallback(new CircleFinishListener() {
                        @Override
                        public void onFinish(boolean isFinish) {
                            counterData.payStatus = "JDP_PAY_SUCCESS";
                            // Guards against the fragment no longer having a host activity by the
                            // time the animation ends.
                            if (view.getHostActivity() == null) {
                                return;
                            }
                            ((CounterActivity) view.getHostActivity()).finishPay(result);
                        }
                    });
                }
            }

            @Override
            public void onPayCompleted() {

            }

            @Override
            public void onShowSmsPage(Object o, Serializable serializable) {
                view.hideLoading();
                if (o == null || !(o instanceof PayResultData)) {
                    return;
                }
                PayResultData payVerifyResult = (PayResultData) o;
                counterData.extraData = serializable != null ? serializable.toString() : "";
                SmsFragment smsFragment = SmsFragment.newInstance();
                CertInstallState certInstallState = CertInstallState.create(counterData, payParam, payVerifyResult);
                counterData.getLoadingController().setVisible(false);
                certInstallState.setNeedCert(false);
                certInstallState.setCommendChannel(counterInfo.getCommendChannel());
                certInstallState.setTopChannel(counterInfo.topChannel);
                new CpPayPresenter(smsFragment, counterData, certInstallState);
                ((CounterActivity) view.getHostActivity()).startSmsFragment(smsFragment, false);
            }
        });
    }

    @Override
    public void pay() {
        if (selectedChannel == null) {
            return;
        }
        // fillPayParam runs first, so the password page and the signing path both see the final
        // payWayType and combined parameters.
        fillPayParam();
        PayChannel cpPayChannel = selectedChannel.getCPPayChannel();
        if (cpPayChannel.needCheck()) {
            PayCheckData payCheckData = new PayCheckData();
            payCheckData.setUserInfo(selectedChannel);
            payCheckData.setBankInfo(topChannel);
            if (payCheckData.initWithPayChannel(counterData, payParam)) {
                PayCheckPasswordFragment fragment = new PayCheckPasswordFragment();
                new TdSignPresenter(fragment, payCheckData, counterData);
                view.getHostActivity().startFragment(fragment);
            }
        } else {
            if (cpPayChannel.needTdSigned) {
                startRiskValidation("TDSDK_TYPE_NOTHING_PAYWAY");
            } else {
                payWithSignedData("");
            }
        }
    }

    @Override
    public void cancelPay() {
        counterData.payStatus = "JDP_PAY_PARTIAL_SUCCESS";
        if (view.getHostActivity() == null) {
            return;
        }
        ((CounterActivity) view.getHostActivity()).exitPay(null, null);
    }


    /**
     * 开始下步支付
     *
     * @param payResultData 支付结果
     */
    private void startNextStep(PayResultData payResultData) {
        // Packs the result, payParam and this fragment for CounterNavigator, with an empty error
        // message and a request to add the next page to the back stack.
        PayStepInfo payStepInfo = new PayStepInfo();
        payStepInfo.setContext(view.getHostActivity());
        payStepInfo.setPayData(counterData);
        payStepInfo.setErrorMessage("");
        payStepInfo.setNextStep(payResultData.nextStep);
        payStepInfo.setAddBackStack(true);
        payStepInfo.setData(payResultData);
        payStepInfo.setPayParam(payParam);
        payStepInfo.setFragment(view.getFragment());
        CounterNavigator.navigateByNextStep(payStepInfo, payParam);
    }

    /**
     * 支付渠道设置，设置默认渠道，显示配置，以及支付参数中支付渠道的配置
     *
     * @param channel 支付渠道{@link PayChannelInfo}
     */
    private void applyChannel(PayChannelInfo channel) {
        // 判空
        if (counterData == null || counterData.isInvalid()) {
            // When the cashier data is missing or invalid nothing changes, and selectedChannel
            // keeps its earlier value.
            QuanoTorLog.e(QuanoTorLog.TAG, QuanoTorLog.JDPAY_EXCEPTION);
            return;
        }
        counterData.getChannelConfig().defaultPayChannel = channel.pid;
        payParam.payChannel = counterData.getChannelConfig().getDefaultChannel();
        if (payParam.payChannel == null) {
            payParam.payChannel = channel.getCPPayChannel();
        }
        selectedChannel = channel;
        payButtonText = channel.payBtnText;
        view.setPayButtonText(channel.payBtnText);
    }

    // 参数判空
    private boolean isInfoMissing() {
        // Only counterInfo is checked here; counterData is checked later, in applyChannel.
        return counterInfo == null;
    }

    /**
     * 初始化数据
     */
    private void loadInitialData() {
        // A new PayInfo is built on every start, which discards fields set during an earlier
        // visit.
        payParam = new PayInfo();
        topChannel = counterInfo.topChannel;
        // Without a top channel nothing else is set up: no channel is applied and the pay button
        // gets no listener.
        if (topChannel == null) {
            return;
        }
        // 当前支付渠道显示
        view.showChannel(topChannel);
        // 设置界面提示文案
        if (counterInfo.desc != null) {
            view.setNoticeText(counterInfo.desc);
        }
        // Applies the recommended channel before the list is shown, so selectedChannel and the
        // button text are ready when the pay button is bound.
        applyChannel(counterInfo.getCommendChannel());
        if (counterInfo.combinList != null) {
            // The adapter is built once and reused on later starts.
            if (planAdapter == null) {
                planAdapter = new CombineChannelAdapter(view.getHostActivity(), counterInfo, "SOURCE_TYPE_CONTINUE");
            }
            // 显示适配器
            view.showPlanAdapter(planAdapter);
        }
        // 绑定支付按钮
        view.bindPayButton();
    }

    /**
     * @功能 填充支付参数中，支付通道的payWayType，组合支付，是否需要输入密码类型信息，免密还是普通支付
     */
    private void fillPayParam() {
        // Small free-password combined channels pay as freepassword; every other channel clears
        // payWayType.
        if (selectedChannel.isCombineSmallFree()) {
            payParam.payWayType = "freepassword";
        } else {
            payParam.payWayType = null;
        }
        // 填充组合支付参数
        payParam = counterInfo.setCombinePayParam(payParam);
    }

    /**
     * @功能 启动风控
     * @param usePayType 风控的场景，是免密支付，还是普通支付
     */
    public synchronized void startRiskValidation(String usePayType) {
        // The gate is re-armed and the timeout scheduled before the risk service is called, so the
        // first of signature, failure or timeout to reach the view's handler pays, and the rest
        // are dropped.
        view.enableCallback();
        try {
            // 三秒后超时继续支付
            view.scheduleTimeout();
            CPActivity.mJDTDRiskService.payRiskValidationWithData(view.getHostActivity(),
                    view.getStringById(R.string.app_name),
                    "",
                    "",
                    usePayType,
                    new IEncryptCompletionBlock() {
                        @Override
                        public void getEncryptedData(int resultCode, String basestr) {
                            QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + resultCode);
                            // Code 0 means the signature is ready; any other code leads to payment
                            // without it.
                            if (resultCode == 0) {
                                view.setSignedData(basestr);
                            } else {
                                view.showSignFailure();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            // If the call throws, the timeout already scheduled still pays with an empty signature
            // after 3000 ms.
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "riskException:" + e.getMessage());
        }
    }
}
