/*
 * Shows the pay channel choice page: a title bar with a back arrow, and a list with one
 * single-choice row per channel. The presenter is attached from outside and started on every
 * resume, and its start renders the title and the rows. Rows for usable channels report clicks
 * back to the presenter. Both render methods read their views from rootView, so they only work
 * after onCreateView.
 */
package com.talrinor.payment.quanotor.counter.ui.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

/**
 * 选择支付方式页：每行一个渠道，当前渠道打勾，不可用的渠道置灰并附上原因
 */
public class ChannelFragment extends BaseFragment2 {
	private View rootView;
	private ChannelPresenter presenter;

	public static ChannelFragment newInstance() {
		return new ChannelFragment();
	}

	public void attachPresenter(ChannelPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.jdpay_counter_channel_fragment, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without an attached presenter, nothing is rendered.
		if (presenter != null) {
			presenter.start();
		}
	}

	public void showTitle(String title) {
		CPTitleBar titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_channel_title);
		titleBar.getTitleTxt().setText(title);
		titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
		titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
		titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow acts like the system back key.
				mActivity.onBackPressed();
			}
		});
		mActivity.setTitleBar(titleBar);
	}

	public void showChannels(List<PayChannel> channels, String selectedChannelId) {
		LinearLayout list = (LinearLayout) rootView.findViewById(R.id.jdpay_channel_list);
		// Clears the old rows first, because start runs on every resume and would otherwise add
		// the list again.
		list.removeAllViews();
		for (final PayChannel channel : channels) {
			CheckedTextView row = (CheckedTextView) LayoutInflater.from(mActivity)
					.inflate(android.R.layout.simple_list_item_single_choice, list, false);
			// Only an unusable channel with a remark shows it: desc "A", remark "B" and canUse
			// false give "A（B）"; a usable channel shows desc alone.
			row.setText(channel.canUse || channel.remark == null ? channel.desc : channel.desc + "（" + channel.remark + "）");
			// A channel with a null id is never checked, even when selectedChannelId is null.
			row.setChecked(channel.id != null && channel.id.equals(selectedChannelId));
			row.setEnabled(channel.canUse);
			// Disabled rows get no listener, so they cannot be selected.
			if (channel.canUse) {
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (presenter != null) {
							presenter.onChannelSelected(channel);
						}
					}
				});
			}
			list.addView(row);
		}
	}
}
