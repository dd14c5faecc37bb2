/*
 * Pairs the coupon-choice page's presenter and view. The presenter loads coupons, selects one,
 * drops one or saves the choice. The view shows the list, reports a selection or a plan update,
 * and shows or hides network progress.
 */
package com.talrinor.payment.quanotor.counter.ui.coupon;

import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.Coupon;

import java.util.List;

public interface CouponContract {
	public interface CouponPresenter {
		void saveSelection();

		void disuseCoupon();

		void initCoupons();

		void selectCoupon(Coupon coupon);
	}

	/** 优惠券选择页面视图，由 CouponChooseFragment 实现。 */
	public interface CouponView {
		void setPresenter(CouponPresenter presenter);

		CPActivity getHostActivity();

		boolean isViewAdded();

		void onCouponSelected();

		void onPlanUpdated();

		void dismissUINetProgress();

		boolean showUINetProgress(String text);

		void showCoupons(List<Coupon> coupons, Coupon selected);

		void initView();
	}
}
