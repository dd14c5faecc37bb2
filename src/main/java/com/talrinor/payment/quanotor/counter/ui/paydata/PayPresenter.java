/*
 * Drives the pay success screen. When the view resumes, the presenter fills it from a
 * PayDisplayData and then asks the server for prize data. It shows the first main prize only if
 * the answer arrives while the view is still attached. Visibility checks and text getters the view
 * calls are answered straight from the same PayDisplayData. Back and feedback actions go to the
 * host, cast to CounterActivity, and each first returns if there is no host activity.
 */
package com.talrinor.payment.quanotor.counter.ui.paydata;

import android.text.TextUtils;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.PrizeData;
import com.talrinor.payment.quanotor.counter.entity.PrizeInfo;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.OrderPayRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;

public class PayPresenter implements PaySuccessContract.PaySuccessPresenter {
    private PaySuccessContract.PaySuccessView view;
    private PayDisplayData payData;

    public PayPresenter(PaySuccessContract.PaySuccessView view, PayDisplayData data) {
        this.view = view;
        this.payData = data;
        // Registering at construction means the view holds the presenter before any lifecycle
        // callback reaches it.
        view.setPresenter(this);
    }

    private void showPrizeInfo(PrizeData data) {
        // Only the first entry of the main prize list is used. A null or empty list returns
        // without touching the marketing area, while a null first entry hides it.
        if(data == null || !ListUtils.isNotEmpty(data.getMainPrizes())){
            return;
        }
        PrizeInfo prizeInfo = data.getMainPrizes().get(0);
        if (prizeInfo == null) {
            view.hideMarketing();
            return;
        }
        view.showMarketing();
        if(!StringUtils.isEmpty(prizeInfo.getPrizeAmount())){
            view.showPrizeAmount(prizeInfo.getPrizeAmount());
        }
        if(!StringUtils.isEmpty(prizeInfo.getPrizeName())) {
            view.showPrizeName(prizeInfo.getPrizeName());
        }
        if(!StringUtils.isEmpty(prizeInfo.getPrizeDesc())) {
            view.showPrizeDesc(prizeInfo.getPrizeDesc());
        }
        // Both branches need a non-empty prize description rather than a jump description; isUrl
        // only picks which view method receives the jump text and url.
        if (prizeInfo.isUrl()) {
            if (!StringUtils.isEmpty(prizeInfo.getPrizeDesc())) {
                view.showMoreJump(prizeInfo.getJumpDesc(), prizeInfo.getPrizeUrl());
            }
        } else {
            if (!StringUtils.isEmpty(prizeInfo.getPrizeDesc())) {
                view.showMoreJumpText(prizeInfo.getJumpDesc(), prizeInfo.getPrizeUrl());
            }
        }
    }

    /**
     * Each part is shown only when its data is present. The real-name line needs both auth
     * description and auth name and is hidden otherwise; the other parts are left as the view set
     * them.
     */
    private void showPayInfo() {
        if(payData.hasPayConfig()) {
            view.showTopLogo(payData.getPayConfig().payBottomDesc);
        }
        if(hasNeedSetButton()){
            view.showBtnText(getPayDesc());
        }
        if(hasAuthInfo()) {
            view.showRealName(payData.getAuthDesc(),payData.getAuthName());
        } else {
            view.hideRealName();
        }
        if(hasOrderPayDesc()){
            view.showPayDesc(payData.getOrderPayDesc());
        }
        if(hasAmount()){
            view.showAmount(payData.getAmount());
        }
        if(hasGoodsInfo()){
            view.showOrderList(payData.getGoodsInfo());
        }
    }

    /**
     * A missing order param or host activity skips the call, and the failure handlers are empty. A
     * failed query therefore leaves the screen as showPayInfo left it.
     */
    private void queryPrize() {
        OrderPayRequest request = buildQueryRequest();
        if (request == null) {
            return;
        }
        if(view.getHostActivity() == null) {
            return;
        }
        CounterRequest counterRequest = new CounterRequest(view.getHostActivity());
        counterRequest.execute(request, new ResultHandler<PrizeData>() {
            @Override
            protected boolean onStart() {
                return true;
            }

            @Override
            protected void onSuccess(PrizeData prizeData, String responseStr) {
                // The answer can arrive after the fragment is detached, so the prize is drawn only
                // while the view is still added.
                if (view.isViewAdded()) {
                    showPrizeInfo(prizeData);
                }
            }

            @Override
            public void onVerifyFailure(String message) {

            }

            @Override
            protected void onFailure(int type, String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Returns null when the pay state has no order param, which queryPrize takes as the signal to
     * skip. Optional fields are copied only when non-empty, so an empty value leaves the request's
     * own default in place.
     */
    private OrderPayRequest buildQueryRequest() {
        OrderPayRequest request = new OrderPayRequest();
        CPOrderPayParam param = payData.getPayState().getOrderPayParam();
        if (param == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "orderParam is null");
            return null;
        }
        request.appId = param.appId;
        request.payParam = param.payParam;
        if (!TextUtils.isEmpty(param.topChannelId)) {
            request.topChannelId = param.topChannelId;
        }
        if (!TextUtils.isEmpty(param.tdSignedData)) {
            request.tdSignedData = param.tdSignedData;
        }
        if (!TextUtils.isEmpty(param.payWayType)) {
            request.payWayType = param.payWayType;
        }
        if (!TextUtils.isEmpty(param.bizParam)) {
            request.bizParam = param.bizParam;
        }
        return request;
    }

    @Override
    public void onViewResumed() {
        // Order matters here: the activity is provided and the views initialised before
        // showPayInfo writes to them, and the prize query runs last.
        view.provideActivity();
        view.initViews();
        this.showPayInfo();
        this.queryPrize();
    }

    @Override
    public void openFeedback(String url) {
        if(view.getHostActivity() == null) {
            return ;
        }
        // A null url is ignored, so a missing feedback link opens nothing.
        if(view.getHostActivity() != null && url != null) {
            ((CounterActivity)view.getHostActivity()).openUrlPage(url);
        }
    }

    @Override
    public void onBackClicked() {
        if(view.getHostActivity() == null) {
            return ;
        }
        // The pay result's extra message is copied into the pay state before finishing, so the
        // host can read it after finishPay. payResult and its resultInfo must be set by this
        // point.
        payData.getPayState().extraMsg = payData.getPayState().payResult.resultInfo.extraMsg;
        ((CounterActivity)view.getHostActivity()).finishPay(null, null);
    }

    @Override
    public void onViewCreated() {
        // The popup needs an attached pay state as well as the response's popup flag.
        if (payData.isNeedPopup()) {
            view.showNetProgressDialog(payData);
        }
    }

    @Override
    public boolean isFeedbackVisible() {
        return this.payData.hasFeedbackUrl();
    }

    @Override
    public boolean isSuccessTextVisible() {
        return this.payData.hasProtocolUrl();
    }

    @Override
    public boolean isMarketingVisible() {
        return this.payData.hasButtonText();
    }

    @Override
    public boolean isRealNameVisible() {
        return this.payData.hasTitle();
    }

    @Override
    public boolean isPrizeVisible() {
        return this.payData.hasDesc();
    }

    @Override
    public boolean isMoreJumpVisible() {
        return this.payData.hasRemark();
    }

    @Override
    public String getPayDesc() {
        return payData.getButtonText();
    }

    @Override
    public String getFeedbackUrl() {
        return payData.getFeedbackUrl();
    }

    @Override
    public String getRealName() {
        return payData.getTitle();
    }

    @Override
    public String getPrizeAmount() {
        return payData.getDesc();
    }

    @Override
    public String getPrizeName() {
        return payData.getRemark();
    }

    @Override
    public String getPrizeDesc() {
        return payData.getProtocolUrl();
    }

    public boolean hasGoodsInfo(){
        return payData.hasGoodsInfo();
    }
    public boolean hasAmount(){
        return payData.hasAmount();
    }
    public boolean hasOrderPayDesc(){
        return payData.hasOrderPayDesc();
    }
    public boolean hasAuthInfo(){
        // Real-name info counts as present only when both the description and the name are
        // non-empty.
        return payData.hasAuthDesc()&&payData.hasAuthName();
    }
    public boolean hasNeedSetButton(){
        return payData.hasNeedSetButton();
    }
}
