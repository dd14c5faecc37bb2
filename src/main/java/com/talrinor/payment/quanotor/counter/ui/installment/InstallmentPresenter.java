/*
 * Drives the installment-plan screen from the payment state held in a PayInfoModel. Each onResume
 * re-reads the model's current PayChannel, and only if one exists does it ask the view to find its
 * views, set up the title bar, show the remark and fill the plan list. Selecting a plan writes the
 * chosen plan id into that PayChannel before navigating back. On the first selection it also
 * writes the coupon id and the plan list. The model's isPlanSelected flag chooses which plan list
 * is shown and which way navigation goes.
 */
package com.talrinor.payment.quanotor.counter.ui.installment;

import android.support.annotation.NonNull;
import android.util.Log;

import com.talrinor.payment.quanotor.counter.entity.ChannelInstallment;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class InstallmentPresenter implements InstallmentContract.Presenter {
    /**
     * Passed to backToFragment when returning to PayInfoFragment after the first selection.
     */
    private final PayData payPresenter;
    private final InstallmentContract.View2 view;
    /**
     * Cached copy of the model's PayChannel, refreshed by hasPaymentInfo on every onResume.
     * showRemark and showPlanList rely on it being non-null.
     */
    private PayChannel currentInfo;
    private PayInfoModel paymentInfoPresenter;

    public InstallmentPresenter(@NonNull InstallmentContract.View2 fenQiView,
                                @NonNull PayData payPresenter, @NonNull PayInfoModel paymentInfoPresenter) {
        this.view = fenQiView;
        this.payPresenter = payPresenter;
        this.paymentInfoPresenter = paymentInfoPresenter;
        this.view.setPresenter(this);
    }

    private boolean hasPaymentInfo() {
        if (this.paymentInfoPresenter == null) {
            return false;
        }
        // Updates currentInfo even when the model returns null.
        this.currentInfo = this.paymentInfoPresenter.getPayChannel();
        return this.currentInfo != null;

    }

    @Override
    public void onResume() {
        // showPlanHeader must come first because the view looks up its child views there.
        if (hasPaymentInfo()) {
            showPlanHeader();
            showCouponInfo();
            showRemark();
            showPlanList();
        }
    }

    @Override
    public void onPlanSelected(ChannelInstallment installment) {
        if (paymentInfoPresenter.getPayChannel() == null) {
            return;
        }

        // Sets the channel to use a coupon on every selection, first or later.
        paymentInfoPresenter.getPayChannel().isUseCoupon = true;
        // First selection copies the model's pending couponId and channelData's planInfo into the
        // channel, then sets the chosen pid as the default. Example: with isPlanSelected false and
        // pid 6, channel.planInfo becomes channelData.planInfo with defaultPlanId 6, and
        // isPlanSelected turns true, so the next showPlanList reads the channel's own planInfo.
        if (paymentInfoPresenter.isPlanSelected == false) {

            paymentInfoPresenter.isPlanSelected = true;
            paymentInfoPresenter.getPayChannel().couponInfo.defaultCouponId = paymentInfoPresenter.couponId;

            paymentInfoPresenter.getPayChannel().planInfo = paymentInfoPresenter.channelData.planInfo;
            paymentInfoPresenter.getPayChannel().planInfo.defaultPlanId = installment.pid;
            Log.d("", "设置defaultCouponId " + paymentInfoPresenter.couponId);
            Log.d("", "设置defaultPlanId " + installment.pid);
            Log.d("", installment.selectInfo + "");
            if (view.getCPActivity() == null) {
                return;
            }
            // Returns to PayInfoFragment and hands it the pay data.
            view.getCPActivity().backToFragment(PayInfoFragment.class, this.payPresenter);
        } else {
            // Later selections only change the default plan id on the channel's existing planInfo
            // and pop back one fragment.
            paymentInfoPresenter.getPayChannel().planInfo.defaultPlanId = installment.pid;
            if (view.getCPActivity() == null) {
                return;
            }
            view.getCPActivity().backToFragment();
            Log.d("", "设置defaultPlanId " + installment.pid);
            Log.d("", installment.info + "");
        }

    }

    public void showPlanHeader() {
        view.initPlanHeader();
    }

    /**
     * Only sets up the title bar; no coupon data is read here.
     */
    public void showCouponInfo() {

            view.initTitleBar();


    }

    public void showRemark() {

        view.showRemark(currentInfo.remark);
    }

    public void showPlanList() {
        // Before any selection the list comes from the model's channelData; after a selection it
        // comes from the cached channel's planInfo, which onPlanSelected filled. A missing plan
        // list means the list is not set at all.
        if (paymentInfoPresenter.isPlanSelected == false) {
            if (paymentInfoPresenter.channelData == null) {
                return;
            }
            if (paymentInfoPresenter.channelData.planInfo == null) {
                return;
            }
            view.showPlanList(paymentInfoPresenter.channelData.planInfo, paymentInfoPresenter.isPlanSelected);
        } else {
            if (currentInfo.planInfo == null) {
                return;
            }
            view.showPlanList(currentInfo.planInfo, paymentInfoPresenter.isPlanSelected);
        }
    }


    @Override
    public void onBackPressed() {
        // Leaving the page counts as a selection: the next visit reads the channel's planInfo, and
        // later taps take the simple branch. The pending coupon id is reset.
        paymentInfoPresenter.isPlanSelected = true;
        paymentInfoPresenter.couponId = "";
    }
}
