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

	public static class CardPayView {
		private com.talrinor.payment.quanotor.counter.ui.combine.CombinePayPresenter presenter;
		private java.lang.String combineTips;
		private com.talrinor.payment.quanotor.counter.entity.PayChannelInfo topChannel;
		private java.lang.Object topChannelView;
		private com.talrinor.payment.quanotor.counter.entity.PayChannelInfo commendChannel;
		private java.lang.Object commendChannelView;
		private java.lang.String payButtonText;
		private java.lang.String promotionDesc;
		private java.lang.String couponLabel;
		private java.lang.String couponInfo;
		private java.lang.Object installmentInfo;
		private java.lang.Object installmentLabel;
		private boolean viewAdded;
		private com.talrinor.payment.quanotor.core.ui.CPActivity activity;
		private com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener circleFinishListener;
		private com.talrinor.payment.quanotor.core.ui.BaseFragment2 fragment;
		private java.lang.String bottomDesc;

		public void setPresenter(com.talrinor.payment.quanotor.counter.ui.combine.CombinePayPresenter arg0) {
			this.presenter = arg0;
		}

		public void setCombineTips(java.lang.String combineTips) {
			this.combineTips = combineTips;
		}

		public void setTopChannel(com.talrinor.payment.quanotor.counter.entity.PayChannelInfo topChannel) {
			this.topChannel = topChannel;
		}

		public java.lang.Object getTopChannelView() {
			return topChannelView;
		}

		public void showTopChannelView() {
		}

		public void hideTopChannelView() {
		}

		public void setCommendChannel(com.talrinor.payment.quanotor.counter.entity.PayChannelInfo commendChannel) {
			this.commendChannel = commendChannel;
		}

		public java.lang.Object getCommendChannelView() {
			return commendChannelView;
		}

		public void showCommendChannelView() {
		}

		public void hideCommendChannelView() {
		}

		public void setPayButtonText(java.lang.String payBtnText) {
			this.payButtonText = payBtnText;
		}

		public void setPromotionDesc(java.lang.String promotionDesc) {
			this.promotionDesc = promotionDesc;
		}

		public void refreshPayView() {
		}

		public void hideCoupon() {
		}

		public void showCouponArea() {
		}

		public void setCouponLabel(java.lang.String couponLabel) {
			this.couponLabel = couponLabel;
		}

		public void showCouponNotFetched() {
		}

		public void showCouponUnavailable() {
		}

		public void showCouponEmpty() {
		}

		public void showCouponDisused() {
		}

		public void setCouponInfo(java.lang.String info) {
			this.couponInfo = info;
		}

		public void setInstallmentInfo(java.lang.Object selectInfo) {
			this.installmentInfo = selectInfo;
		}

		public void clearInstallment() {
		}

		public void hideInstallment() {
		}

		public void setInstallmentLabel(java.lang.Object planLabel) {
			this.installmentLabel = planLabel;
		}

		public void resetTopChannel() {
		}

		public void resetState() {
		}

		public void resetCommendChannel() {
		}

		public void hidePayLoading() {
		}

		public boolean isViewAdded() {
			return viewAdded;
		}

		public com.talrinor.payment.quanotor.core.ui.CPActivity getActivity() {
			return activity;
		}

		public void showPaySuccess() {
		}

		public void setCircleFinishListener(com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener arg0) {
			this.circleFinishListener = arg0;
		}

		public com.talrinor.payment.quanotor.core.ui.BaseFragment2 getFragment() {
			return fragment;
		}

		public void showPayLoading() {
		}

		public void onTdSignStart() {
		}

		public void showTdSignProgress() {
		}

		public void onTdSignSuccess(java.lang.String data) {
		}

		public void onTdSignFailure() {
		}

		public java.lang.String getStringRes(int app_name) {
			return null;
		}

		public void goBack() {
		}

		public boolean showUINetProgress(java.lang.Object arg0) {
			return false;
		}

		public void dismissUINetProgress() {
		}

		public void selectChannelView(java.lang.Object topChannelView) {
		}

		public void setBottomDesc(java.lang.String arg0) {
			this.bottomDesc = arg0;
		}
	}
}
