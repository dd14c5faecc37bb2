package com.talrinor.payment.quanotor.counter.ui.g;

public interface CouponContract {
	public interface Presenter {
		void start();

		void selectCoupon(com.talrinor.payment.quanotor.counter.entity.CommonCoupon selectCoupon);

		void disuseCoupon();

		void close();
	}

	public static class View {
		private com.talrinor.payment.quanotor.counter.ui.g.CouponPresenter presenter;
		private boolean viewAdded;
		private java.lang.Object context;

		public void setPresenter(com.talrinor.payment.quanotor.counter.ui.g.CouponPresenter arg0) {
			this.presenter = arg0;
		}

		public void refreshCoupons() {
		}

		public boolean showUINetProgress(java.lang.Object arg0) {
			return false;
		}

		public boolean isViewAdded() {
			return viewAdded;
		}

		public void dismissUINetProgress() {
		}

		public java.lang.Object getContext() {
			return context;
		}

		public void close() {
		}

		public void showCouponList(java.lang.Object payChannel) {
		}

		public void hideCouponList() {
		}
	}
}
