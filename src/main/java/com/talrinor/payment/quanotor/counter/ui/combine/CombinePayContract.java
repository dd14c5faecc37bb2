package com.talrinor.payment.quanotor.counter.ui.combine;

public interface CombinePayContract {
	public interface CardPayPresenter {
		void start();

		void payWithTdSign(java.lang.String tdSignData);

		void openPayChannelList();

		void openTopInstallment();

		void openCommendInstallment();

		void onTopCouponClick();

		void onCommendCouponClick();

		void onPayClick();

		boolean onBackPressed();

		void cancelPay();
	}

	/** 组合支付页面视图，由 CounterFragmentTypeE 实现。 */
	public interface CardPayView {
		void setPresenter(com.talrinor.payment.quanotor.counter.ui.combine.CombinePayPresenter presenter);

		void setCombineTips(java.lang.String combineTips);

		void setTopChannel(com.talrinor.payment.quanotor.counter.entity.PayChannelInfo topChannel);

		android.view.View getTopChannelView();

		void showTopChannelView();

		void hideTopChannelView();

		void setCommendChannel(com.talrinor.payment.quanotor.counter.entity.PayChannelInfo commendChannel);

		android.view.View getCommendChannelView();

		void showCommendChannelView();

		void hideCommendChannelView();

		void setPayButtonText(java.lang.String payBtnText);

		void setPromotionDesc(java.lang.String promotionDesc);

		void refreshPayView();

		void hideCoupon();

		void showCouponArea();

		void setCouponLabel(java.lang.String couponLabel);

		void showCouponNotFetched();

		void showCouponUnavailable();

		void showCouponEmpty();

		void showCouponDisused();

		void setCouponInfo(java.lang.String info);

		void setInstallmentInfo(java.lang.Object selectInfo);

		void clearInstallment();

		void hideInstallment();

		void setInstallmentLabel(java.lang.Object planLabel);

		void resetTopChannel();

		void resetState();

		void resetCommendChannel();

		void showPayLoading();

		void hidePayLoading();

		boolean isViewAdded();

		com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity();

		void showPaySuccess();

		void setCircleFinishListener(com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener listener);

		com.talrinor.payment.quanotor.core.ui.BaseFragment2 getFragment();

		void onTdSignStart();

		void showTdSignProgress();

		void onTdSignSuccess(java.lang.String data);

		void onTdSignFailure();

		java.lang.String getStringRes(int resId);

		void goBack();

		boolean showUINetProgress(java.lang.String msg);

		void dismissUINetProgress();

		void selectChannelView(android.view.View channelView);

		void setBottomDesc(java.lang.String bottomDesc);
	}
}
