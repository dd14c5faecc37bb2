package com.talrinor.payment.quanotor.counter.ui.coupon;

public interface CouponContract {
	public interface CouponPresenter {
		void saveSelection();

		void disuseCoupon();

		void initCoupons();

		void selectCoupon(com.talrinor.payment.quanotor.counter.entity.Coupon coupon);
	}

	/** 优惠券选择页面视图，由 CouponChooseFragment 实现。 */
	public interface CouponView {
		void setPresenter(CouponPresenter presenter);

		com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity();

		boolean isViewAdded();

		void onCouponSelected();

		void onPlanUpdated();

		void dismissUINetProgress();

		boolean showUINetProgress(java.lang.String text);

		void showCoupons(java.util.List<com.talrinor.payment.quanotor.counter.entity.Coupon> coupons, com.talrinor.payment.quanotor.counter.entity.Coupon selected);

		void initView();
	}
}
