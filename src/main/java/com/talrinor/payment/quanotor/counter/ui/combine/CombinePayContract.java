/*
 * Defines the combined payment page's presenter and view. The presenter takes the user's actions:
 * opening the channel list, the installment and coupon pickers, paying, back and cancel, and
 * paying with risk-check sign data. The view is a set of setters plus show, hide and reset calls
 * for the tips, the two channels, coupons, installments and the pay button. It also gives loading,
 * success and sign-progress feedback, and access to its fragment, activity and string resources.
 */
package com.talrinor.payment.quanotor.counter.ui.combine;

import android.view.View;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;

public interface CombinePayContract {
	public interface CardPayPresenter {
		void start();

		/**
		 * Pays with the data from a successful sign step; CounterFragmentTypeE calls it from
		 * onTdSignSuccess.
		 */
		void payWithTdSign(String tdSignData);

		void openPayChannelList();

		void openTopInstallment();

		void openCommendInstallment();

		void onTopCouponClick();

		void onCommendCouponClick();

		void onPayClick();

		/**
		 * true means the back press was consumed.
		 */
		boolean onBackPressed();

		void cancelPay();
	}

	/** 组合支付页面视图，由 CounterFragmentTypeE 实现。 */
	public interface CardPayView {
		void setPresenter(CombinePayPresenter presenter);

		void setCombineTips(String combineTips);

		void setTopChannel(PayChannelInfo topChannel);

		View getTopChannelView();

		void showTopChannelView();

		void hideTopChannelView();

		void setCommendChannel(PayChannelInfo commendChannel);

		View getCommendChannelView();

		void showCommendChannelView();

		void hideCommendChannelView();

		void setPayButtonText(String payBtnText);

		void setPromotionDesc(String promotionDesc);

		void refreshPayView();

		void hideCoupon();

		void showCouponArea();

		void setCouponLabel(String couponLabel);

		void showCouponNotFetched();

		void showCouponUnavailable();

		void showCouponEmpty();

		void showCouponDisused();

		void setCouponInfo(String info);

		void setInstallmentInfo(Object selectInfo);

		void clearInstallment();

		void hideInstallment();

		void setInstallmentLabel(Object planLabel);

		void resetTopChannel();

		void resetState();

		void resetCommendChannel();

		void showPayLoading();

		void hidePayLoading();

		boolean isViewAdded();

		CPActivity getHostActivity();

		void showPaySuccess();

		void setCircleFinishListener(CircleFinishListener listener);

		BaseFragment2 getFragment();

		void onTdSignStart();

		void showTdSignProgress();

		void onTdSignSuccess(String data);

		void onTdSignFailure();

		String getStringRes(int resId);

		void goBack();

		boolean showUINetProgress(String msg);

		void dismissUINetProgress();

		/**
		 * Marks the given channel view as selected and the other channel view as unselected.
		 */
		void selectChannelView(View channelView);

		void setBottomDesc(String bottomDesc);
	}
}
