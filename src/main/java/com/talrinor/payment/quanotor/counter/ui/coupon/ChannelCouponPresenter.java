/*
 * Drives the coupon picker for the recommended channel inside a combined payment and keeps its
 * results in a shared CombineState. initCoupons must run first, because hasChannel sets
 * channelInfo, which every later call reads. A coupon that needs asking triggers a server query
 * for the plans under it: if the returned default plan id matches the current one, the coupon and
 * plan are written into channelInfo; otherwise an installment page opens with the same state and
 * the coupon id held as pending. saveSelection writes back the plan result captured just before
 * the latest server reply.
 */
package com.talrinor.payment.quanotor.counter.ui.coupon;

import android.support.annotation.NonNull;
import android.util.Log;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.entity.Coupon;
import com.talrinor.payment.quanotor.counter.entity.CouponPlanResult;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.ui.combine.CombineState;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.installment.PlanPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.widget.CustomToast;

/**
 * 组合支付中单渠道支付优惠券的presenter
 */
public class ChannelCouponPresenter implements CouponContract.CouponPresenter {

    /**
     * Null until initCoupons succeeds; queryCoupon, requestCouponPlan and selectCoupon all
     * dereference it.
     */
    private PayChannelInfo channelInfo;//单渠道数据
    private final CouponContract.CouponView view;
    private final PayData payData;
    /**
     * Filled by syncPlan with the state's couponPlan from just before a new result replaces it, so
     * saveSelection puts the earlier plan back.
     */
    private CouponPlanResult planResult;//上次获取的分期结果
    private CombineState couponState;

    public ChannelCouponPresenter(@NonNull CouponContract.CouponView view,@NonNull PayData data,@NonNull CombineState state){
        this.view = view;
        this.payData = data;
        this.couponState = state;
        this.view.setPresenter(this);
    }

    /**
     * The channel resolves the coupon from the default coupon id and plan id.
     */
    private Coupon queryCoupon(String defaultCouponId, String defaultPlanId) {
        return channelInfo.getChannelCoupon(defaultCouponId, defaultPlanId);
    }

    /**
     * 去服务端获取该优惠券下的分期信息
     */
    private void requestCouponPlan(final Coupon coupon){
        // Unusable or null coupons end here with no progress, toast or view callback.
        if (null == coupon || !coupon.canUse)
        {
            // 不可用的优惠券的信息，组件不需要关注它做了什么，唯一的事情就是不能让它选中
            return;
        }
        CounterRequest request = new CounterRequest(view.getHostActivity());
        // The request carries the channel's current default plan id, so channelInfo.planInfo must
        // be set; the handler below compares the reply against that same id.
        request.queryCouponPlan(channelInfo.token, payData.getPayParam(), coupon.pid, coupon.couponPayInfo, channelInfo.planInfo.defaultPlanId, new ResultHandler() {

            protected void onPlanResult(CouponPlanResult result, String msg){
                // A reply arriving after the view is detached is dropped, and couponState is left
                // unchanged.
                if(!view.isViewAdded())
                    return;

                if(result != null && !result.isPlanInfoEmpty()){
                    // Order matters: syncPlan must run before the assignment. For example, if the
                    // state holds plan A and the reply is B, planResult becomes A and the state
                    // becomes B.
                    syncPlan();
                    couponState.couponPlan = result;
                    //校验一下前后默认分期是否一致
                    if(!channelInfo.planInfo.defaultPlanId.equals(result.planInfo.defaultPlanId)){
                        Log.d("优惠券选择页面", "返回默认分期id和组合支付接口下发默认分期不一致，重新选择分期");

                        // On a mismatch the coupon is not written into channelInfo; its id waits
                        // in pendingCouponId while the installment page, sharing couponState, lets
                        // the user pick a plan.
                        couponState.defaultPlanMatched = false;
                        couponState.pendingCouponId = coupon.pid;
                        InstallmentFragment fragment = InstallmentFragment.newInstance();
                        new PlanPresenter(fragment, payData, couponState);
                        view.getHostActivity().startFragment(fragment);

                    }else{
                        // On a match the coupon becomes the channel's default, and the returned
                        // plan info replaces the channel's.
                        couponState.defaultPlanMatched = true;
                        couponState.pendingCouponId = "";
                        channelInfo.getCouponInfo().defaultCouponId = coupon.pid;
                        channelInfo.planInfo = result.planInfo;
                        view.onCouponSelected();
                    }
                    // Called on both branches, after the state already holds the new result.
                    view.onPlanUpdated();
                }
                else{
                    // A null reply or one with empty plan info is handled as a failure with code
                    // 1.
                    onFailure(1, msg);
                }
            }

            @Override
            protected void onFailure(int code, String msg) {

                CustomToast.makeText(msg).show();
                // Failure always leaves useCoupon true, so a failed disuseCoupon request switches
                // coupon use back on; the pending id and stored plan are cleared.
                if(!couponState.useCoupon)
                    couponState.useCoupon = true;
                couponState.pendingCouponId = "";
                couponState.couponPlan = null;
            }

            @Override
            protected void onSuccess(Object response, String msg){
                onPlanResult((CouponPlanResult) response, msg);
            }

            @Override
            protected void onFinish(){
                if(view.isViewAdded())
                    view.dismissUINetProgress();
            }

            @Override
            protected boolean onStart(){
                // The handler's start result is whatever showUINetProgress reports.
                return view.showUINetProgress(null);
            }
        });
    }

    @Override
    public void saveSelection() {
        if(payData == null || couponState == null)
            return;

        // Restores the snapshot, which is null if no server reply has arrived yet.
        couponState.couponPlan = planResult;
    }

    @Override
    public void disuseCoupon() {

        // Coupon use is switched off before the request; the fixed pid coupon is marked usable so
        // it passes the guard in requestCouponPlan.
        couponState.useCoupon = false;
        Coupon coupon = new Coupon();
        coupon.pid = "JDPCOUPONDISUSE";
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
        if (null == channelInfo.planInfo || null == channelInfo.getCouponInfo())
            return;
        // The coupon matching the channel's default ids is passed as the one to mark selected.
        Coupon coupon = queryCoupon(channelInfo.getCouponInfo().defaultCouponId, channelInfo.planInfo.defaultPlanId);
        view.showCoupons(channelInfo.getCouponInfo().couponList, coupon);
    }

    @Override
    public void selectCoupon(Coupon coupon) {

        // useCoupon is set before either path. Coupons that need asking go to the server; the
        // others are applied locally without touching the plan.
        couponState.useCoupon = true;
        if(coupon.isNeedAsk()){
            Log.d("优惠券选择页面", "需要拉取服务端该优惠券下分期信息");
            requestCouponPlan(coupon);
            return;
        }else{
            Log.d("优惠券选择页面", "不需要拉取服务端优惠券下分期信息");
        }
        Log.d("优惠券选择页面", "选择优惠券: " + coupon.info);
        channelInfo.getCouponInfo().defaultCouponId = coupon.pid;
        view.onCouponSelected();
    }

    public void showCouponList() {
        view.initView();
    }

    private void syncPlan() {
        planResult = couponState.couponPlan;
    }

    private boolean hasChannel(){
        if(payData == null)
            return false;
        // payConfig is dereferenced without a check; only payData is guarded.
        channelInfo = payData.payConfig.getCommendChannel();
        return channelInfo != null;
    }
}
