/*
 * Drives the coupon list in the payment screen through a CouponContract.View. start hides the list
 * and then shows it for the pay channel held in the PayInfoModel. Picking a usable coupon writes
 * its pid into the channel's discount info as the default coupon id and asks the view to refresh.
 * Giving up coupons queries the server again with a marker id. On success it stores that marker as
 * the default id and the first returned coupon as the default coupon, then refreshes. The payment
 * info passed in is changed in place here.
 */
package com.talrinor.payment.quanotor.counter.ui.extraverify;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.counter.entity.CommonCoupon;
import com.talrinor.payment.quanotor.counter.entity.CommonCouponData;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.CustomToast;

/**
 * 支付界面-优惠券列表模块的Presenter
 */
public class CouponPresenter implements CouponContract.Presenter {

    /**
     * 持有优惠券列表模块的界面引用
     */
    private final CouponContract.View view;
    private final PayData payPresenter;
    private PayInfoModel paymentInfo;

    /**
     * Registers itself with the view in the constructor, so the view holds this presenter from
     * then on.
     */
    public CouponPresenter(@NonNull CouponContract.View view,@NonNull PayData payPresenter,@NonNull PayInfoModel paymentInfo) {
        this.view = view;
        this.payPresenter = payPresenter;
        this.paymentInfo = paymentInfo;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        this.hideCoupons();
        this.showCoupons();
    }

    /**
     * 优惠券模块
     * 选择一张优惠券
     * @param selectCoupon
     */
    @Override
    public void selectCoupon(CommonCoupon selectCoupon) {
        // Unusable coupons are ignored. The pay channel and its discount info are used without
        // null checks, so both must exist when a usable coupon is picked.
        if (selectCoupon.isCanUse()) {//判断是否可以使用
            PayChannel selectedPayChannel = paymentInfo.getPayChannel();
            TextUtils.isEmpty(selectedPayChannel.desc);
            selectedPayChannel.getDiscountOffInfo().setDefaultCouponId(selectCoupon.getPid());
            view.refreshCoupons();
        }
    }

    /**
     * 查询优惠券列表
     */
    private void queryCoupons(String token, String payChannelId, String couponIdSelected) {
        // The request also carries the pay token from payPresenter. onStart returns whatever the
        // view's progress call returns.
        new CounterRequest(view.getContext()).queryCommonCoupons(token, payChannelId, couponIdSelected, payPresenter.getPayToken(), new ResultHandler<CommonCouponData>() {
            @Override
            protected boolean onStart() {
                return view.showUINetProgress(null);
            }

            @Override
            protected void onFinish() {
                // Progress is dismissed only while the view is still attached.
                if (view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
            }

            @Override
            protected void onFailure(int code, String errorMsg) {
                super.onFailure(code, errorMsg);
                CustomToast.makeText(errorMsg).show();
            }

            @Override
            protected void onSuccess(CommonCouponData data, String message) {
                if(!view.isViewAdded()) {
                    return;
                }
                // A null payload or an empty list is handled as failure code 1 with the server's
                // message, which shows a toast, and an exception event is logged.
                if (data == null || ListUtils.isEmpty(data.getCommonCouponList())) {
                    onFailure(1, message);
                    JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "getCommonCouponList");
                    return;
                }

                // 取消使用优惠券时，需要把默认支付方式的券码id清除
                if (paymentInfo.getPayChannel() != null
                        && paymentInfo.getPayChannel().getDiscountOffInfo() != null) {
                    // Stores the same marker id that disuseCoupon sent, replacing any picked
                    // coupon's pid. This step is skipped when the channel or its discount info is
                    // null.
                    paymentInfo.getPayChannel().getDiscountOffInfo().setDefaultCouponId("JDPCOUPONDISUSE");

                }
                // 取消使用优惠券时，界面需要显示第一张优惠券
                CommonCoupon coupon = data.getCommonCouponList().get(0);
                paymentInfo.setDefaultCoupon(coupon);

                view.refreshCoupons();
            }
        });
    }


    /**
     * 优惠券模块
     * 取消使用
     */
    @Override
    public void disuseCoupon() {
        // 取消使用时重新查询优惠券列表
        PayChannel choosePayChannel = paymentInfo.getPayChannel();
        // Needs a non-null pay channel, whose token and id select the coupons to fetch.
        queryCoupons(choosePayChannel.token, choosePayChannel.id, "JDPCOUPONDISUSE");
    }
    @Override
    public void close() {
        view.close();
    }

    /**
     * 优惠券模块
     * 展示优惠券列表
     */
    public void showCoupons() {
        view.showCouponList(paymentInfo.getPayChannel());
    }

    /**
     * 优惠券模块
     * 隐藏优惠券列表
     */
    public void hideCoupons() {
        view.hideCouponList();
    }

}
