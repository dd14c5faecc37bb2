/*
 * Drives the combined-payment screen: it reads a CombinePayInfo from the shared CombineState,
 * fills the view with an optional top channel and a recommended channel, and pays through the
 * recommended channel. start() must run first, because it loads combinePayInfo and sets topChannel
 * and commendChannel, which the click handlers and buildPayInfo() read. Installment, coupon,
 * channel-list, check and SMS screens are opened as fragments whose presenters receive the same
 * CombineState, so choices made there come back through it. Payment goes through
 * payData.payProcessor, optionally after a risk-signing step. Its callbacks route to a password
 * check, SMS, a control dialog or the result page.
 */
package com.talrinor.payment.quanotor.counter.ui.combine;

import android.text.TextUtils;
import android.util.Log;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.branorio.common.bury.commonutil.JDPayCommonSDKLog;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.CounterPayCallback;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.CombinePayInfo;
import com.talrinor.payment.quanotor.counter.entity.Coupon;
import com.talrinor.payment.quanotor.counter.entity.CouponInfo;
import com.talrinor.payment.quanotor.counter.entity.CouponInfoData;
import com.talrinor.payment.quanotor.counter.entity.CouponPlanResult;
import com.talrinor.payment.quanotor.counter.entity.ChannelInstallment;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.entity.PlanInfo;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckData;
import com.talrinor.payment.quanotor.counter.ui.check.PayCheckFragment;
import com.talrinor.payment.quanotor.counter.ui.check.PayCheckPresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponChooseFragment;
import com.talrinor.payment.quanotor.counter.ui.coupon.ChannelCouponPresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.ChannelCouponPresenterB;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.installment.PlanPresenter;
import com.talrinor.payment.quanotor.counter.ui.installment.PlanPresenterB;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paychannel.PayChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.paychannel.PayChannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.SmsModel;
import com.talrinor.payment.quanotor.counter.ui.sms.SmsPresenter;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;

import java.io.Serializable;

public class CombinePayPresenter implements CombinePayContract.CardPayPresenter {
    /**
     * The request last built by buildPayInfo(). The password-check, control-dialog and SMS paths
     * reuse this object from the attempt that was sent.
     */
    PayInfo payInfo;
    /**
     * Loaded from combineState in start(). While it is null, onBackPressed() returns false and
     * updateDefaultChannel() does nothing.
     */
    private CombinePayInfo combinePayInfo;
    /**
     * Passed to the installment, coupon, channel-list and SMS presenters created below. It carries
     * plan results, flags and the selected pay channel between those screens and this one.
     */
    private CombineState combineState;
    private CombinePayContract.CardPayView view;
    private PayData payData;

    /**
     * Set in showTopChannel() only when the combine info has a top channel. The top view is shown
     * only when isBaiTiaoChannel() is true for it.
     */
    private PayChannelInfo topChannel;
    /**
     * The recommended channel. Its CP pay channel is written into combineState, and onPayClick()
     * checks and pays with it.
     */
    private PayChannelInfo commendChannel;
    /**
     * Response of the last successful pay call. The success-animation listener and onPayResult()
     * read it later.
     */
    private PayResultData payResult;

    /**
     * Registers itself with the view at once. Nothing is loaded until start() runs.
     */
    public CombinePayPresenter(PayData data, CombineState state, CombinePayContract.CardPayView view){
        payData = data;
        combineState  = state;
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Caches the combine info and returns true when it is missing. start() treats that true as its
     * signal to stop.
     */
    private boolean loadCombineInfo(){
        combinePayInfo = combineState.getCombineInfo();
        return combinePayInfo == null;
    }

    private void resetBack(){

    }

    /**
     * showCommendChannel() runs after showTopChannel(). So when both channels pass
     * isBaiTiaoChannel(), the recommended view ends up selected, and the button text and
     * refreshPayView() come from the recommended channel.
     */
    private void  showCombineInfo(){
        view.setCombineTips(combinePayInfo.getCombineTips());
        showTopChannel();
        showCommendChannel();
        showBottomDesc();
    }

    /**
     * Without a pay config the bottom description is left as it is.
     */
    private void showBottomDesc() {
        if(payData != null && payData.hasPayConfig()){
            view.setBottomDesc(payData.getPayConfig().getPayBottomDesc());
        }
    }

    private void showTopChannel() {
        if(combinePayInfo.topChannel == null) return;
        topChannel = combinePayInfo.topChannel;
        if(topChannel != null){
            JDPayBury.onEvent("COMBINATION_OF_PAY2", topChannel.pid);
        }
        view.setTopChannel(topChannel);

        // Only channels for which isBaiTiaoChannel() is true get installment and coupon rows. For
        // any other channel the whole top area is hidden and neither row is refreshed.
        if(topChannel.isBaiTiaoChannel()){
            view.selectChannelView(view.getTopChannelView());
            view.showTopChannelView();
            // Installment is refreshed before coupon because refreshCoupon() ends in
            // refreshAfterCoupon(), which may overwrite the installment label and text.
            refreshInstallment(topChannel);
            refreshCoupon(topChannel);
        }else{
            view.hideTopChannelView();
        }
    }

    private void showCommendChannel() {
        commendChannel = combinePayInfo.getCommendChannel();
        JDPayBury.onEvent("COMBINATION_OF_PAY2", commendChannel.pid);
        view.setCommendChannel(commendChannel);

        if(commendChannel.isBaiTiaoChannel()){
            view.selectChannelView(view.getCommendChannelView());
            view.showCommendChannelView();
            refreshInstallment(commendChannel);
            refreshCoupon(commendChannel);
        }else{
            view.hideCommendChannelView();
        }
        // The shared pay channel is set to the recommended channel regardless of which view was
        // selected above.
        combineState.setPayChannel(commendChannel.getCPPayChannel());
        view.setPayButtonText(commendChannel.payBtnText);
        view.setPromotionDesc(commendChannel.promotionDesc);
        view.refreshPayView();
    }

    /**
     * Picks a coupon state by testing fields in a fixed order: no total info means not fetched; no
     * usable description means unavailable; no default id means empty; the disuse marker means
     * coupons are turned off. Otherwise the default coupon for the default plan is shown. Example:
     * a label with total info and a usable description but an empty defaultCouponId stops at
     * showCouponEmpty().
     */
    private void refreshCoupon(PayChannelInfo channel) {
        // Without a valid plan the coupon row is hidden and refreshAfterCoupon() is skipped as
        // well.
        if(!isPlanValid(channel)){
            view.hideCoupon();
            return;
        }
        CouponInfo info = channel.getCouponInfo();
        if(info == null|| TextUtils.isEmpty(info.couponLabel)){
            view.hideCoupon();
        }else{
            view.showCouponArea();
            view.setCouponLabel(info.couponLabel);
            if(TextUtils.isEmpty(info.getTotalCouponInfo())){
                view.showCouponNotFetched();
            }else if(TextUtils.isEmpty(info.getCanUseCouponDesc())){
                view.showCouponUnavailable();
            }else if(TextUtils.isEmpty(info.defaultCouponId)){
                view.showCouponEmpty();
            }else if("JDPCOUPONDISUSE".equals(info.defaultCouponId)){
                view.showCouponDisused();
            }else if(info.hasCoupon()){
                // The coupon is matched on both the default coupon id and the default plan id, so
                // a plan change can leave no match.
                Coupon coupon = channel.getChannelCoupon(info.defaultCouponId, channel.planInfo.defaultPlanId);
                if(coupon == null || !coupon.hasAvailableInfo()){
                    // When the default coupon no longer matches, a request is sent for the plan
                    // without a coupon, and the row shows empty.
                    applyDisuseCoupon(channel);
                    view.showCouponEmpty();
                }else{
                    view.setCouponInfo(coupon.info);
                }
            }
        }
        // Runs for every branch above, including a hidden row when the label is empty, as long as
        // the plan is valid.
        refreshAfterCoupon(channel);
    }

    /**
     * Acts only once a coupon-plan result is stored in combineState. The label comes from that
     * stored result. The selected text comes from the channel's own planInfo, which
     * handlePlanResult() replaces with the same result's plan.
     */
    private void refreshAfterCoupon(PayChannelInfo channel){
        if(combineState.planResult != null){
            view.setInstallmentLabel(combineState.planResult.planInfo.planLabel);
            ChannelInstallment installment = channel.getChannelInstallment(channel.planInfo.defaultPlanId);
            Log.d("组合支付页面","刷新优惠券之后，选择分期信息id "+channel.planInfo.defaultPlanId);
            if(installment != null){
                view.setInstallmentInfo(installment.selectInfo);
                Log.d("组合支付页面","刷新优惠券之后，选择分期信息 "+installment.selectInfo);
            }
        }
    }

    /**
     * Builds a placeholder coupon with the disuse marker as pid and canUse set to true, because
     * refreshCouponPlan() drops coupons that cannot be used.
     */
    private void applyDisuseCoupon(PayChannelInfo channel){
        Coupon dis = new Coupon();
        dis.pid = "JDPCOUPONDISUSE";
        dis.canUse = true;
        refreshCouponPlan(dis,payData,channel);
    }

    /**
     * Clears the installment row and hides it for a missing or invalid plan. Otherwise it shows
     * the plan label and the select text of the installment matching defaultPlanId. If none
     * matches, the label stays with no selection text.
     */
    private void refreshInstallment(PayChannelInfo channel) {
        view.clearInstallment();
        if(!isPlanValid(channel)){
            view.hideInstallment();
            return;
        }
        view.clearInstallment();
        view.setInstallmentLabel(channel.planInfo.planLabel);
        ChannelInstallment installment = channel.getChannelInstallment(channel.planInfo.defaultPlanId);
        Log.d("组合支付页面","选择分期信息id "+channel.planInfo.defaultPlanId);

        if(installment != null){
            view.setInstallmentInfo(installment.selectInfo);
            Log.d("组合支付页面","选择分期信息 "+installment.selectInfo);
        }
    }

    /**
     * A channel with no planInfo counts as invalid, which hides both the installment and the
     * coupon rows.
     */
    private boolean isPlanValid(PayChannelInfo channel){
        PlanInfo plan = channel.planInfo;
        return plan != null && plan.isValid();
    }

    /**
     * All three view areas are reset before showing, so a repeated start() does not keep old
     * channel data. When the combine info is missing, nothing is reset or shown.
     */
    @Override
    public void start() {
        if(loadCombineInfo()) return;
        view.resetTopChannel();
        view.resetState();
        view.resetCommendChannel();
        showCombineInfo();
    }

    /**
     * Builds a fresh PayInfo, attaches the signature data (empty when no signing was needed) and
     * hands it to the pay processor. The callbacks below decide the next screen.
     */
    @Override
    public void payWithTdSign(String tdSignData) {
        payInfo = buildPayInfo();
        payInfo.setTdSignedData(tdSignData);
        payData.payProcessor.pay(view.getHostActivity(), payInfo, new CounterPayCallback() {
            @Override
            public void onFailure(int code, String message, String errorCode) {
                // A failed payment hides loading, shows the message and records the fail status in
                // payData.
                view.hidePayLoading();
                CustomToast.makeText(message).show();
                payData.payStatus = "JDP_PAY_FAIL";
            }

            @Override
            public void onSuccess(Object data, Serializable message) {
                // A null body only records an event here. It still falls through to the null check
                // below, which ends in the SDK error log.
                if(data == null){
                    JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay-onSuccess");
                }
                // Drops the result if the view is no longer added, since every branch below works
                // through the view.
                if(!view.isViewAdded()) return;
                payResult = (PayResultData) data;
                if(payResult != null && view != null){
                    // A password check is needed. The response is saved in payData and the same
                    // payInfo is passed to the host's password-check step.
                    if("JDP_CHECKPWD".equals(payResult.nextStep)){
                        payData.payResponse = payResult;
                        view.hidePayLoading();
                        if(view.getHostActivity() == null){
                            return;
                        }
                        ((CounterActivity) view.getHostActivity()).startPayCheckPwd(payInfo, false);
                        return;
                    }
                    // With the animation skipped, navigation goes straight through onPayResult()
                    // and goNextStep(), using the response's nextStep.
                    if(payData.skipPaySuccessAnimation){
                        view.hidePayLoading();
                        CombinePayPresenter.this.onPayResult(message);
                        return;
                    }
                    // Otherwise status and response are stored only when the success circle
                    // finishes, and the result page is shown from that listener.
                    view.showPaySuccess();
                    view.setCircleFinishListener(new CircleFinishListener() {
                        @Override
                        public void finish(boolean isSuccess) {
                            payData.payStatus = "JDP_PAY_SUCCESS";
                            payData.payResponse = payResult;
                            if(view.getHostActivity() == null){
                                return;
                            }
                            ((CounterActivity) view.getHostActivity()).showPayResult(payResult);
                        }
                    });
                    return;
                }
                JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "mPayResponse or mView is null");
            }

            @Override
            public void onVerifyFailure(String message, String errorCode, Object control) {
                // Before any UI work, the default channel is set back to the recommended one in
                // payData and the shared PayInfo.
                if(!view.isViewAdded()) return;
                CombinePayPresenter.this.updateDefaultChannel();
                view.hidePayLoading();
                // Only a ControlInfo with a non-empty control list gets a dialog. Any other
                // control object, or an empty list, falls back to a toast with the message.
                if(control != null && control instanceof ControlInfo){
                    ControlInfo controlInfo = (ControlInfo) control;
                    if(!ListUtils.isEmpty(controlInfo.controlList)){
                        ((CounterActivity) view.getHostActivity()).logControlInfo(controlInfo);
                        ErrorDialogHelper dialog = new ErrorDialogHelper(view.getHostActivity());
                        dialog.setListener(new ErrorDialogHelper.ErrorDialogListener() {
                            @Override
                            public void onShown() {}

                            @Override
                            public void onButtonClicked(CheckErrorInfo info) {
                                // Button clicks are handed to the control info, along with the
                                // current fragment, payData and the payInfo of this attempt.
                                controlInfo.onButtonClick(view.getFragment(), info, payData, payInfo);
                            }

                            @Override
                            public void onDismissed() {}
                        });
                        ((CounterActivity) view.getHostActivity()).showControlDialog(message, controlInfo, dialog);
                        return;
                    }
                }
                CustomToast.makeText(message).show();
            }

            @Override
            public boolean onStart() {
                // Shows loading and returns true so the request goes ahead.
                view.showPayLoading();
                return true;
            }

            @Override
            public void onFinish() {}

            // An SMS step builds an SMS fragment whose model carries both channels and the combine
            // flag. Data that is not a PayResultData only records an event.
            @Override
            public void onSMS(Object data, Serializable message) {
                view.hidePayLoading();
                if(data != null && data instanceof PayResultData){
                    PayResultData smsData = (PayResultData) data;
                    payData.payResultMessage = message != null ? message.toString() : "";
                    SmsFragment smsFragment = SmsFragment.newInstance();
                    SmsModel smsModel = SmsModel.create(payData, combineState.getPayInfo(), smsData);
                    smsModel.setCommendChannel(commendChannel);
                    smsModel.setTopChannel(topChannel);
                    smsModel.setCombinePay(true);
                    // The presenter is constructed with the fragment and model; no reference to it
                    // is kept here.
                    new SmsPresenter(smsFragment, payData, smsModel);
                    if(view.getHostActivity() == null){
                        return;
                    }
                    ((CounterActivity) view.getHostActivity()).startSmsFragment(smsFragment, false);
                    return;
                }
                JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay-onSMS");
            }
        });
    }

    /**
     * Starts from combineState's PayInfo. It sets the pay-way type to free-password only when the
     * recommended channel is a small-amount free one, and null otherwise. It then lets
     * combinePayInfo add its combine parameters and sets the business type from the pay config.
     */
    private PayInfo buildPayInfo(){
        payInfo = combineState.getPayInfo();
        payInfo.payWayType = commendChannel.isCombineSmallFree() ? "freepassword" : null;
        payInfo = combinePayInfo.setCombinePayParam(payInfo);
        payInfo.setBusinessTypeToPayParam(payData.getPayConfig().getBusinessType());
        return payInfo;
    }

    /**
     * Copies the response and message text into payData, then routes by payResult's nextStep.
     * payResult must already have been set by onSuccess().
     */
    public void onPayResult(Serializable result) {
        payData.payResponse = payResult;
        payData.payResultMessage = result != null?result.toString():"";
        goNextStep(payResult);
    }

    /**
     * The channel list gets the shared combineState and the combine source type, so a new pick is
     * made on the same state.
     */
    @Override
    public void openPayChannelList() {
        PayChannelFragment fragment = PayChannelFragment.newInstance();
        new PayChannelPresenter(fragment, combineState, "SOURCE_TYPE_COMBINE");
        if(view.getHostActivity() == null){
            return;
        }
        view.getHostActivity().startFragment(fragment);
    }

    /**
     * Asks the risk service for signed data and reports back through the view. Result code 0
     * passes the data to onTdSignSuccess(), code 1 reports failure, and any other code is only
     * logged.
     */
    public synchronized void startTdSign(String type) {
        view.onTdSignStart();
        try {
            view.showTdSignProgress();
            CPActivity.mJDTDRiskService.payRiskValidationWithData(view.getHostActivity(), view.getStringRes(R.string.app_name), "", "", type,
                    new IEncryptCompletionBlock() {
                        @Override
                        public void getEncryptedData(int resultCode, String data) {
                            QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + resultCode);
                            if(resultCode == 0){
                                view.onTdSignSuccess(data);
                                return;
                            }
                            if(resultCode == 1){
                                view.onTdSignFailure();
                            }
                        }
                    });
        } catch (Exception e) {
            // errors of the risk service are reported as a signing failure
            view.onTdSignFailure();
        }
    }

    /**
     * Sets planReady, then opens the installment screen with PlanPresenterB.
     * openCommendInstallment() does the same with PlanPresenter; both use the shared combineState.
     */
    @Override
    public void openTopInstallment() {
        combineState.planReady = true;
        InstallmentFragment fragment = InstallmentFragment.newInstance();
        new PlanPresenterB(fragment, payData, combineState);
        if(view.getHostActivity() == null){
            return;
        }
        view.getHostActivity().startFragment(fragment);
    }

    @Override
    public void openCommendInstallment() {
        combineState.planReady = true;
        InstallmentFragment fragment = InstallmentFragment.newInstance();
        new PlanPresenter(fragment, payData, combineState);
        if(view.getHostActivity() == null){
            return;
        }
        view.getHostActivity().startFragment(fragment);
    }

    /**
     * When the list still has to be fetched, the query opens the top coupon page itself on
     * success. Otherwise the page opens at once.
     */
    @Override
    public void onTopCouponClick() {
        String message;
        if(topChannel.getCouponInfo().isNeedFetchCouponList()){
            queryTopCouponList(topChannel.token);
            message = "需要查询优惠券信息";
        }else{
            openBaiTiaoCouponPage();
            message = "不需要查询优惠券信息";
        }
        Log.d("组合支付页面", message);
    }

    /**
     * Same choice as for the top channel, applied to the recommended channel and its own coupon
     * page.
     */
    @Override
    public void onCommendCouponClick() {
        String message;
        if(commendChannel.getCouponInfo().isNeedFetchCouponList()){
            queryCommendCouponList(commendChannel.token);
            message = "需要查询优惠券信息";
        }else{
            openCommendCouponPage();
            message = "不需要查询优惠券信息";
        }
        Log.d("组合支付页面", message);
    }

    /**
     * Three exits, tested in order. A channel that needs a check opens the check screen. One that
     * needs signing starts signing and pays nothing here. Any other pays at once with an empty
     * signature. buildPayInfo() runs first so the check screen also receives the built request.
     */
    @Override
    public void onPayClick() {
        if(commendChannel == null) return;
        payInfo = buildPayInfo();
        PayChannel cpPayChannel = commendChannel.getCPPayChannel();
        if(cpPayChannel.needCheck()){
            PayCheckData checkData = new PayCheckData();
            checkData.setCommendChannel(commendChannel);
            checkData.setTopChannel(topChannel);
            // If init fails, no screen opens and payment does not go ahead.
            if(checkData.init(payData, payInfo)){
                PayCheckFragment fragment = new PayCheckFragment();
                new PayCheckPresenter(fragment, checkData, payData);
                view.getHostActivity().startFragment(fragment);
            }
            return;
        }
        if(cpPayChannel.needTdSigned){
            startTdSign("TDSDK_TYPE_NOTHING_PAYWAY");
            return;
        }
        payWithTdSign("");
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only after view.goBack(). That happens when goBack is TOPAYCASHIER, or when
        // it is neither that nor TOSELECTPAYCHANNEL and the host shows no specified fragment.
        // Example: TOSELECTPAYCHANNEL returns false and leaves the view as it is.
        if(combinePayInfo == null) return false;
        if(!"TOPAYCASHIER".equals(combinePayInfo.getGoBack())){
            if("TOSELECTPAYCHANNEL".equals(combinePayInfo.getGoBack())){
                resetBack();
                return false;
            }
            if(view.getHostActivity() == null){
                return false;
            }
            if(view.getHostActivity().isSpecifiedFragment()){
                resetBack();
                return false;
            }
        }
        view.goBack();
        return true;
    }

    @Override
    public void cancelPay() {
        // The cancel status is recorded before the host check, so it is kept even when there is no
        // host to finish.
        payData.payStatus = "JDP_PAY_CANCEL";
        if(view.getHostActivity() == null){
            return;
        }
        ((CounterActivity) view.getHostActivity()).finishWithResult(null, null);
    }

    /**
     * Unless the channel is locked, makes the recommended channel the default. Its pid becomes the
     * config's defaultPayChannel. The shared PayInfo takes the channel the config resolves, and
     * falls back to the recommended channel's CP pay channel when the config resolves none.
     */
    private void updateDefaultChannel(){
        if (payData == null || payData.isChannelLocked() || combinePayInfo == null){
            return;
        }
        PayChannelInfo default_channel = combinePayInfo.getCommendChannel();
        payData.getPayConfig().defaultPayChannel = default_channel.pid;
        combineState.getPayInfo().payChannel =  payData.getPayConfig().getDefaultChannel();
        if(combineState.getPayInfo().payChannel == null){
            combineState.getPayInfo().payChannel = default_channel.getCPPayChannel();
        }
        payData.getPayConfig().defaultPayChannel = default_channel.pid;
    }

    /**
     * Packs the host, payData, the result and the current fragment into a PayStepInfo with an
     * empty error and back-stack on. CounterNavigator then routes by nextStep using the shared
     * PayInfo.
     */
    private void goNextStep(PayResultData resultData){
        PayStepInfo info = new PayStepInfo();
        info.setContext(view.getHostActivity());
        info.setPayData(payData);
        info.setErrorMessage("");
        info.setNextStep(resultData.nextStep);
        info.setAddBackStack(true);
        info.setData(resultData);
        info.setFragment(view.getFragment());

        CounterNavigator.navigateByNextStep(info,combineState.getPayInfo());
    }

    /**
     * Coupon page for the top channel, driven by ChannelCouponPresenterB. openCommendCouponPage()
     * below uses ChannelCouponPresenter instead.
     */
    private void openBaiTiaoCouponPage(){
        CouponChooseFragment fragment = new CouponChooseFragment();
        new ChannelCouponPresenterB(fragment,payData,combineState);
        if(view.getHostActivity() == null){
            return;
        }
        view.getHostActivity().startFragment(fragment);
        Log.d("组合支付页面","跳转到组合支付优惠券选择页面");
    }
    private void openCommendCouponPage(){
            CouponChooseFragment fragment = new CouponChooseFragment();
            new ChannelCouponPresenter(fragment,payData,combineState);
            if(view.getHostActivity() == null){
                return;
            }
            view.getHostActivity().startFragment(fragment);
            Log.d("组合支付页面","跳转到组合支付优惠券选择页面");

    }
    /**
     * True when any link in the chain to the recommended channel's coupon info is missing. The
     * query callback checks it before writing the fetched list.
     */
    public boolean isCommendCouponMissing() {
        return combinePayInfo == null || combinePayInfo.getCommendChannel() == null || combinePayInfo.getCommendChannel().getCouponInfo() == null;
    }
    /**
     * Same check for the top channel, whose field may be null when the combine info has no top
     * channel.
     */
    public boolean isTopCouponMissing() {
        return combinePayInfo == null || combinePayInfo.topChannel == null || combinePayInfo.topChannel.getCouponInfo() == null;
    }
    /**
     * Fetches the coupon list for the top channel's token. A non-empty list is stored on the top
     * channel's coupon info, needFetchCoupon is cleared and the top coupon page opens.
     */
    private void queryTopCouponList(String token){
        new CounterRequest(view.getHostActivity()).getCouponList(token,
                "combinPay",
                payData.getPayParam(),
                new ResultHandler() {
                    @Override
                    protected boolean onStart() {
                        // The return value of the progress view decides whether the request goes
                        // ahead.
                        return view.showUINetProgress(null);
                    }

                    @Override
                    protected void onFinish() {
                        // Progress is dismissed only while the view is still added.
                        if(view.isViewAdded()){
                            view.dismissUINetProgress();
                        }
                    }

                    @Override
                    protected void onSuccess(Object result, String message) {
                         handleCouponList((CouponInfoData)result,message);
                    }

                    @Override
                    protected void onFailure(int type, String content) {
                        super.onFailure(type, content);
                        CustomToast.makeText(content).show();
                    }

                    protected void handleCouponList(CouponInfoData result,String message){
                        if(!view.isViewAdded()) return;
                        // A null or empty list goes through onFailure(), so the user sees a toast,
                        // and an event is recorded.
                        if(result == null || ListUtils.isEmpty(result.couponList)){
                            onFailure(1,message);
                            JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL","getCouponList");
                            return;
                        }
                        if(isTopCouponMissing()){
                            return;
                        }
                        combinePayInfo.topChannel.getCouponInfo().couponList = result.couponList;
                        combineState.needFetchCoupon = false;
                        openBaiTiaoCouponPage();
                    }
                });

    }

    /**
     * Same flow as the top query, but the list is written to the recommended channel and its
     * coupon page opens.
     */
    private void queryCommendCouponList(String token){
        new CounterRequest(view.getHostActivity()).getCouponList(token,
                "combinPay",
                payData.getPayParam(),
                new ResultHandler() {
                    @Override
                    protected boolean onStart() {
                        return view.showUINetProgress(null);
                    }

                    @Override
                    protected void onFinish() {
                        if(view.isViewAdded()){
                            view.dismissUINetProgress();
                        }
                    }

                    @Override
                    protected void onSuccess(Object result, String message) {
                        handleCouponList((CouponInfoData)result,message);
                    }

                    @Override
                    protected void onFailure(int type, String content) {
                        super.onFailure(type, content);
                        CustomToast.makeText(content).show();
                    }

                    protected void handleCouponList(CouponInfoData result,String message){
                        if(!view.isViewAdded()) return;
                        // An empty result is handled as a failure, the same as in the top query.
                        if(result == null || ListUtils.isEmpty(result.couponList)){
                            onFailure(1,message);
                            JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL","getCouponList");
                            return;
                        }
                        if(isCommendCouponMissing()){
                            return;
                        }
                        combinePayInfo.getCommendChannel().getCouponInfo().couponList = result.couponList;
                        combineState.needFetchCoupon = false;
                        openCommendCouponPage();
                    }
                });

    }
    /**
     * Requests the plan that applies with the given coupon and the channel's default plan id.
     * payData.canOperate is false from start until finish or failure. A result with a non-empty
     * plan list is stored in combineState with planReady set and the message cleared. The channel
     * then takes the coupon's pid as its default coupon and the result's planInfo. The view is not
     * redrawn here.
     */
    private void refreshCouponPlan(Coupon coupon, final PayData payData, final PayChannelInfo channel){
        // A missing coupon, a coupon that cannot be used, or missing payData returns without a
        // request.
        if(coupon == null || !coupon.canUse || payData == null) return;
        String planId = channel.planInfo.defaultPlanId;
        new CounterRequest(view.getHostActivity()).getPlanInfo(channel.token,payData.getPayParam(),coupon.pid,
                coupon.couponPayInfo,planId,new ResultHandler(){
                    @Override
                    protected boolean onStart() {
                        payData.canOperate = false;
                        // The request goes ahead only when the network check passes.
                        return RunningContext.checkNetWork();
                    }

                    @Override
                    protected void onSuccess(Object result, String message) {
                        handlePlanResult((CouponPlanResult) result,message);
                    }


                    @Override
                    protected void onFinish() {
                        payData.canOperate = true;
                    }

                    @Override
                    protected void onFailure(int type, String content) {
                        CustomToast.makeText(content).show();
                        payData.canOperate = true;
                    }

                    protected void handlePlanResult(CouponPlanResult result,String message) {
                        // When the view is no longer added, canOperate is restored and the result
                        // is dropped.
                        if(!view.isViewAdded()){
                            payData.canOperate = true;
                            return;
                        }
                        // A result without plans is handled as a failure: the toast shows,
                        // canOperate is restored in onFailure(), and an event is recorded.
                        if (result == null || result.planInfo == null || ListUtils.isEmpty(result.planInfo.planList)) {
                            onFailure(1, message);
                            JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "getPlanInfo");
                            return;
                        }
                        combineState.planResult = result;
                        combineState.planReady = true;
                        combineState.planMessage = "";
                        if(channel != null){
                            if(channel.getCouponInfo() != null){
                                // The coupon that was sent becomes the default, so a later
                                // refreshCoupon() matches it against the new plan.
                                channel.getCouponInfo().defaultCouponId = coupon.pid;
                            }
                            channel.planInfo = result.planInfo;
                        }
                    }
                });

    }
}
