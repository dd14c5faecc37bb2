package com.talrinor.payment.quanotor.counter.ui.coupon;

public interface CouponContract {
	public interface CouponPresenter {
		void saveSelection();

		void disuseCoupon();

		void initCoupons();

		void selectCoupon(com.talrinor.payment.quanotor.counter.entity.Coupon coupon);
	}

	public static class CouponView {
		private com.talrinor.payment.quanotor.counter.ui.coupon.ChannelCouponPresenter presenter;
		private com.talrinor.payment.quanotor.core.ui.CPActivity hostActivity;
		private boolean viewAdded;

		public void setPresenter(com.talrinor.payment.quanotor.counter.ui.coupon.ChannelCouponPresenter arg0) {
			this.presenter = arg0;
		}

		public com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
			return hostActivity;
		}

		public boolean isViewAdded() {
			return viewAdded;
		}

		public void onCouponSelected() {
		}

		public void onPlanUpdated() {
		}

		public void dismissUINetProgress() {
		}

		public boolean showUINetProgress(java.lang.Object arg0) {
			return false;
		}

		public void showCoupons(java.util.List<com.talrinor.payment.quanotor.counter.entity.Coupon> arg0, com.talrinor.payment.quanotor.counter.entity.Coupon coupon) {
		}

		public void initView() {
		}

		public void setPresenter(com.talrinor.payment.quanotor.counter.ui.coupon.PaymentInfoCouponPresenter arg0) {
			this.presenter = (com.talrinor.payment.quanotor.counter.ui.coupon.ChannelCouponPresenter) arg0;
		}

		public void setPresenter(com.talrinor.payment.quanotor.counter.ui.coupon.TopChannelCouponPresenter arg0) {
			this.presenter = (com.talrinor.payment.quanotor.counter.ui.coupon.ChannelCouponPresenter) arg0;
		}
	}
}
