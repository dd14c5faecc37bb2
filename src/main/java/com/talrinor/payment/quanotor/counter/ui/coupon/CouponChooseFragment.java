/*
 * Shows a payment's coupons in a plain ListView and forwards taps to a
 * CouponContract.CouponPresenter supplied through setPresenter. The presenter has to be set before
 * onCreateView, because that is where initCoupons is called. showCoupons, onCouponSelected and
 * onPlanUpdated are the view-side callbacks from the contract. They fill the list, return to the
 * previous page, or redraw the rows. Each of them first checks that the list, the activity or the
 * host still exists, so a callback that arrives before the view is built or after it is detached
 * does nothing.
 */
package com.talrinor.payment.quanotor.counter.ui.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.entity.Coupon;

import java.util.List;

/**
 * 优惠券选择页面：列出优惠券，点击交给 presenter 选择；返回时 presenter 恢复原来的分期结果。
 */
public class CouponChooseFragment extends BaseFragment2 implements CouponContract.CouponView {
	private CouponContract.CouponPresenter couponPresenter;
	private ListView listView;

	public static CouponChooseFragment newInstance() {
		return new CouponChooseFragment();
	}

	@Override
	public void setPresenter(CouponContract.CouponPresenter presenter) {
		this.couponPresenter = presenter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(inflater.getContext());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// getItemAtPosition returns whatever the adapter holds. The instanceof check skips
				// a null item and any row that is not a Coupon.
				if (couponPresenter != null && item instanceof Coupon) {
					couponPresenter.selectCoupon((Coupon) item);
				}
			}
		});
		// Loading starts here only if setPresenter was called earlier. Otherwise the list stays
		// empty until something calls showCoupons.
		if (couponPresenter != null) {
			couponPresenter.initCoupons();
		}
		return listView;
	}

	@Override
	public void initView() {
		if (listView != null) {
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showCoupons(List<Coupon> coupons, Coupon selected) {
		// A null coupon list keeps the current adapter instead of clearing it. A null activity
		// means the fragment is no longer attached, so no adapter can be built.
		if (listView == null || coupons == null || getActivity() == null) {
			return;
		}
		listView.setAdapter(new CouponAdapter(getActivity(), coupons, selected));
	}

	/** 选中后回到上一页。 */
	@Override
	public void onCouponSelected() {
		if (getHostActivity() != null) {
			getHostActivity().backToFragment();
		}
	}

	@Override
	public void onPlanUpdated() {
		// Only asks the current adapter to redraw from its own data. It does not replace the
		// adapter, so the set of coupons shown stays the same.
		if (listView != null && listView.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		}
	}

	/** 未选择就返回时，恢复进入页面前的分期结果。 */
	@Override
	protected boolean onBackPressed() {
		if (couponPresenter != null) {
			couponPresenter.saveSelection();
		}
		// The result is false whether or not a presenter is set. The saveSelection call is the
		// method's only effect.
		return false;
	}
}
