/*
 * Pairs the presenter and view for one payment channel's coupon list. The presenter can start,
 * select a coupon, stop using coupons, or close. The view refreshes, shows or hides the list for a
 * PayChannel, closes the page, and shows or hides network progress.
 */
package com.talrinor.payment.quanotor.counter.ui.extraverify;

import android.content.Context;

import com.talrinor.payment.quanotor.counter.entity.CommonCoupon;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;

/**
 * 支付界面-优惠券列表模块的契约
 */
public interface CouponContract {
	public interface Presenter {
		void start();

		void selectCoupon(CommonCoupon selectCoupon);

		void disuseCoupon();

		void close();
	}

	public interface View {
		void setPresenter(Presenter presenter);

		/** 选中的优惠券改变后刷新列表 */
		void refreshCoupons();

		boolean showUINetProgress(String msg);

		boolean isViewAdded();

		void dismissUINetProgress();

		Context getContext();

		void close();

		/** 展示渠道下的优惠券列表 */
		void showCouponList(PayChannel payChannel);

		void hideCouponList();
	}
}
