/*
 * Adapter for a list view over the channels of a CombinePayInfo. getCount returns 0 when the info
 * or its list is null. getView reuses a recycled row when it is given one. The enabled state and
 * the check mark are worked out per row from canUse and from matching pid against commendChannel.
 */
package com.talrinor.payment.quanotor.counter.ui.combine;

import android.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.talrinor.payment.quanotor.counter.entity.CombinePayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;

/**
 * 组合支付的渠道列表：每行一个 combinList 渠道，推荐渠道（commendChannel）显示为选中，不可用的渠道置灰。
 * sourceType 是打开列表的页面（如 SOURCE_TYPE_CONTINUE），各页面的列表显示相同。
 */
public class CombineChannelAdapter extends BaseAdapter {
	private final Context context;
	private final CombinePayInfo combineInfo;

	public CombineChannelAdapter(Context context, CombinePayInfo combineInfo, String sourceType) {
		this.context = context;
		this.combineInfo = combineInfo;
	}

	@Override
	public int getCount() {
		return combineInfo == null || combineInfo.combinList == null ? 0 : combineInfo.combinList.size();
	}

	@Override
	public PayChannelInfo getItem(int position) {
		// Indexes combinList directly, so callers must stay within getCount.
		return combineInfo.combinList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		PayChannelInfo channel = getItem(position);
		// A null entry is disabled just like an unusable channel, so the list ignores taps on it.
		return channel != null && channel.canUse;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.simple_list_item_checked, parent, false));
		PayChannelInfo channel = getItem(position);
		row.setText(channel == null ? "" : channel.desc);
		row.setEnabled(channel != null && channel.canUse);
		// Checked only when pid is non-null and equals commendChannel; a row with pid null stays
		// unchecked even when commendChannel is null.
		row.setChecked(channel != null && channel.pid != null && channel.pid.equals(combineInfo.commendChannel));
		return row;
	}
}
