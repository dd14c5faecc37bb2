/*
 * Drives the coupon picker on the payment-info page, keeping its results in a PayInfoModel and
 * that model's PayChannel. Every coupon selection goes to the server for its plans: a matching
 * default plan id writes the coupon and plan into the pay channel; a mismatch opens an installment
 * page whose InstallmentPresenter shares the same model, with the coupon id held as pending.
 * Coupon use is tracked by the channel's isUseCoupon flag rather than a separate state object.
 * initCoupons must run first to set channelData for the list refresh.
 */
package com.talrinor.payment.quanotor.counter.ui.coupon;

import android.support.annotation.NonNull;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.entity.Coupon;
import com.talrinor.payment.quanotor.counter.entity.CouponPlanResult;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentPresenter;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.widget.CustomToast;

/**
 * 支付信息中优惠券的presenter
 */
public class PaymentInfoCouponPresenter implements CouponContract.CouponPresenter {

    /**
     * Set by hasChannel; the list refresh reads it, while requests and their replies call
     * getPayChannel() afresh each time.
     */
    private PayChannel channelData;//单渠道数据
    private final CouponContract.CouponView view;
    private final PayData payData;
    /**
     * Snapshot of the model's couponPlan taken just before a reply overwrites it; saveSelection
     * restores it.
     */
    private CouponPlanResult planResult;//上次获取的分期结果
    private PayInfoModel paymentInfoData;

    public PaymentInfoCouponPresenter(@NonNull CouponContract.CouponView view, @NonNull PayData data, @NonNull PayInfoModel payInfoModel){
        this.view = view;
        this.payData = data;
        this.paymentInfoData = payInfoModel;
        this.view.setPresenter(this);
    }

    private Coupon queryCoupon(String defaultCouponId, String defaultPlanId) {
        return channelData.getChannelCoupon(defaultCouponId, defaultPlanId);
    }

    /**
     * 去服务端获取该优惠券下的分期信息
     */
    private void requestCouponPlan(final Coupon coupon){
        // Null or unusable coupons return with no callback, even though the caller may already
        // have set isUseCoupon.
        if (null == coupon || !coupon.canUse)
        {
            // 不可用的优惠券的信息，组件不需要关注它做了什么，唯一的事情就是不能让它选中
            return;
        }
        CounterRequest request = new CounterRequest(view.getHostActivity());
        // Token and default plan id come from the model's current pay channel, and the pay
        // parameter from the model instead of PayData.
        request.queryCouponPlan(paymentInfoData.getPayChannel().token, paymentInfoData.getPayParam(), coupon.pid, coupon.couponPayInfo, paymentInfoData.getPayChannel().planInfo.defaultPlanId, new ResultHandler() {

                    protected void onPlanResult(CouponPlanResult result, String msg) {
                        // A late reply for a detached view is ignored, and the model keeps its old
                        // values.
                        if (!view.isViewAdded()) {
                            return;
                        }

                        if (result != null && !result.isPlanInfoEmpty()) {
                            // syncPlan must precede the assignment: with stored plan A and reply
                            // B, planResult holds A and the model holds B.
                            syncPlan();
                            paymentInfoData.couponPlan = result;
                            //校验一下前后默认分期是否一致
                            if (!paymentInfoData.getPayChannel().planInfo.defaultPlanId.equals(result.planInfo.defaultPlanId)) {
                                // On a mismatch the coupon is not applied yet; its id is parked in
                                // pendingCouponId for the installment page, which receives this
                                // same model.
                                paymentInfoData.defaultPlanMatched = false;
                                paymentInfoData.pendingCouponId = coupon.pid;
                                InstallmentFragment fragment = InstallmentFragment.newInstance();
                                new InstallmentPresenter(fragment, payData, paymentInfoData);
                                view.getHostActivity().startFragment(fragment);

                            } else {
                                // On a match the coupon becomes the channel's default, and the
                                // returned plan info replaces the channel's.
                                paymentInfoData.defaultPlanMatched = true;
                                paymentInfoData.pendingCouponId = "";
                                paymentInfoData.getPayChannel().couponInfo.defaultCouponId = coupon.pid;
                                paymentInfoData.getPayChannel().planInfo = result.planInfo;
                                view.onCouponSelected();
                            }
                            // Runs on both branches once the model holds the new result.
                            view.onPlanUpdated();
                        } else {
                            // A null reply or one with empty plan info is handled as a failure
                            // with code 1.
                            onFailure(1, msg);
                        }
                    }

                    @Override
                    protected void onFailure ( int code, String msg){

                        CustomToast.makeText(msg).show();
                        // On failure coupon use is switched back on when a channel exists, so a
                        // failed disuse leaves coupons in use; the pending id and stored plan are
                        // cleared.
                        if (paymentInfoData.getPayChannel() != null) {
                            paymentInfoData.getPayChannel().isUseCoupon = true;
                        }
                        paymentInfoData.pendingCouponId = "";
                        paymentInfoData.couponPlan = null;
                    }

                    @Override
                    protected void onSuccess (Object response, String msg){
                        onPlanResult((CouponPlanResult) response, msg);
                    }

                    @Override
                    protected void onFinish () {
                        // The progress is dismissed only while the view is still attached.
                        if (view.isViewAdded()) {
                            view.dismissUINetProgress();
                        }
                    }

                    @Override
                    protected boolean onStart () {
                        return view.showUINetProgress(null);
                    }
                }

        );
    }

    @Override
    public void saveSelection() {
        if(paymentInfoData != null ){

            // Restores the snapshot, which is null if no reply has arrived yet.
            paymentInfoData.couponPlan = planResult;
        }
    }

    @Override
    public void disuseCoupon() {

        // Without a pay channel, disuse does nothing, so no request is sent.
        if (paymentInfoData.getPayChannel() == null) {
            return;
        }
        paymentInfoData.getPayChannel().isUseCoupon = false;
        Coupon coupon = new Coupon();
        coupon.pid = "JDPCOUPONDISUSE";
        // The fixed pid coupon is marked usable so it passes the guard in requestCouponPlan.
        coupon.canUse = true;
        requestCouponPlan(coupon);
    }

    @Override
    public void initCoupons() {
        // The order is channel lookup, then view setup, then list fill.
        if(!hasChannel())
            return;
        showCouponList();
        refreshCouponView();
    }

    /**
     * 刷新优惠券列表
     */
    public void refreshCouponView(){
        // 防御性检查
        if (null == channelData.planInfo || null == channelData.couponInfo)
            return;
        // The coupon matching the channel's default coupon and plan ids is passed as the selected
        // one.
        Coupon coupon = queryCoupon(channelData.couponInfo.defaultCouponId, channelData.planInfo.defaultPlanId);
        view.showCoupons(channelData.couponInfo.couponList, coupon);
    }

    @Override
    public void selectCoupon(Coupon coupon) {

        if (paymentInfoData.getPayChannel() == null) {
            return;
        }
        // Unlike the combined-payment presenters, there is no isNeedAsk check here; every
        // selection is sent to the server, and the flag is set before the usability guard runs.
        paymentInfoData.getPayChannel().isUseCoupon = true;
        requestCouponPlan(coupon);

    }

    public void showCouponList() {
        view.initView();
    }

    private void syncPlan() {
        // Copies the model's current plan before a reply replaces it.
        planResult = paymentInfoData.couponPlan;
    }

    private boolean hasChannel(){
        if(paymentInfoData == null)
            return false;
        // channelData may be null; in that case initCoupons stops before touching the view.
        channelData = paymentInfoData.getPayChannel();
        return channelData != null;
    }
}
