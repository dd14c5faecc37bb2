/*
 * Builds its layout in code: a vertical LinearLayout with a ListView above a centred "disuse"
 * TextView. Tapping a coupon row calls presenter.selectCoupon, and tapping the text calls
 * disuseCoupon. presenter.start runs on every onResume and on every refreshCoupons. showCouponList
 * and hideCouponList fill the list from a PayChannel or hide it. A back press is handed to
 * presenter.close, and close() returns through the host activity's backToFragment.
 */
package com.talrinor.payment.quanotor.counter.ui.extraverify;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.entity.CommonCoupon;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;

/**
 * 支付界面-优惠券列表页：列出当前渠道的优惠券，点击选择，底部“暂不使用”取消使用
 */
public class ExtraVerifyFragment extends BaseFragment2 implements CouponContract.View {
	private CouponContract.Presenter presenter;
	private ListView listView;
	private TextView disuseView;

	public static ExtraVerifyFragment newInstance() {
		return new ExtraVerifyFragment();
	}

	@Override
	public void setPresenter(CouponContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(inflater.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		listView = new ListView(inflater.getContext());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are read only through CouponAdapter.getCoupon. A tap is therefore ignored
				// when no adapter or a different adapter is set, and a null coupon is skipped as
				// well.
				if (presenter == null || !(parent.getAdapter() instanceof CouponAdapter)) {
					return;
				}
				CommonCoupon coupon = ((CouponAdapter) parent.getAdapter()).getCoupon(position);
				if (coupon != null) {
					presenter.selectCoupon(coupon);
				}
			}
		});
		// A height of 0 with weight 1 gives the list all the space left after the wrap-content
		// disuse text, which keeps that text at the bottom.
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		disuseView = new TextView(inflater.getContext());
		disuseView.setGravity(Gravity.CENTER);
		disuseView.setText(R.string.payui_coupon_disuse);
		// Converts 12 dp to pixels and drops the fraction in the int cast. For example, density
		// 2.0 gives 24 px, and density 2.625 gives 31.5, stored as 31.
		int padding = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
		disuseView.setPadding(padding, padding, padding, padding);
		disuseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (presenter != null) {
					presenter.disuseCoupon();
				}
			}
		});
		root.addView(disuseView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (presenter != null) {
			// Because start runs on every resume, the presenter reloads after the user comes back
			// from another page, not only when the page is first shown.
			presenter.start();
		}
	}

	@Override
	protected boolean onBackPressed() {
		// With a presenter set, the back press is reported as handled and closing is left to
		// presenter.close. Without one, the base class decides.
		if (presenter != null) {
			presenter.close();
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public void refreshCoupons() {
		// Refreshing goes through the same presenter.start entry as onResume rather than notifying
		// the current adapter.
		if (presenter != null) {
			presenter.start();
		}
	}

	@Override
	public void close() {
		if (getHostActivity() != null) {
			getHostActivity().backToFragment();
		}
	}

	@Override
	public void showCouponList(PayChannel payChannel) {
		if (listView == null || getActivity() == null) {
			return;
		}
		// A channel without discount info clears the adapter, so coupons from a previous channel
		// are not left on screen. The list's visibility is not changed.
		if (payChannel == null || payChannel.getDiscountOffInfo() == null) {
			listView.setAdapter(null);
			return;
		}
		listView.setAdapter(new CouponAdapter(getActivity(), this, payChannel.getDiscountOffInfo().getCouponList(), payChannel));
		// Visibility is restored here because hideCouponList may have set the list to GONE.
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideCouponList() {
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}
	}
}
