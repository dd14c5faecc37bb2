/*
 * Adapts a PlanInfo's planList into list rows inflated from a layout and reuses them through a
 * ViewHolder stored as each row's tag. A plan whose canUse is false cannot be clicked, and its
 * texts are disabled and greyed. The check icon shows only when planSelected is true, the plan is
 * usable, and its pid equals planInfo.defaultPlanId.
 */
package com.talrinor.payment.quanotor.counter.ui.installment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.entity.ChannelInstallment;
import com.talrinor.payment.quanotor.counter.entity.PlanInfo;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

/**
 * 白条分期列表：每行一个分期；已选过分期时默认分期行显示选中图标，不可用的分期置灰且不可点
 */
public class InstallmentAdapter extends BaseAdapter {
	private final Context context;
	private final PlanInfo planInfo;
	private final boolean planSelected;

	public InstallmentAdapter(Context context, PlanInfo planInfo, boolean planSelected) {
		this.context = context;
		this.planInfo = planInfo;
		this.planSelected = planSelected;
	}

	@Override
	public int getCount() {
		// A null PlanInfo or a null planList gives an empty list instead of an exception. getItem
		// uses this count as its bound.
		return (planInfo == null || planInfo.planList == null) ? 0 : planInfo.planList.size();
	}

	@Override
	public ChannelInstallment getItem(int position) {
		// An out-of-range position returns null. isEnabled treats null as not clickable, and
		// getView returns the row without binding it.
		if (position < 0 || position >= getCount()) {
			return null;
		}
		return planInfo.planList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		ChannelInstallment plan = getItem(position);
		// Disabling by canUse makes the ListView drop taps on unusable plans, so click listeners
		// never receive them.
		return plan != null && plan.canUse;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// A holder is created only when a row is first inflated. Recycled rows get their
			// holder back from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.jdpay_pay_fenqi_item, parent, false);
			holder = new ViewHolder();
			holder.logoView = (CPImageView) convertView.findViewById(R.id.jdpay_pay_fenqi_logo);
			holder.mainText = (TextView) convertView.findViewById(R.id.jdpay_pay_fenqi_txt_main);
			holder.secondText = (TextView) convertView.findViewById(R.id.jdpay_pay_fenqi_txt_second);
			holder.tipImage = (ImageView) convertView.findViewById(R.id.jdpay_pay_fenqi_img_tip);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChannelInstallment plan = getItem(position);
		// A null plan, such as a null entry in planList, returns the row as it is, with nothing
		// bound.
		if (plan == null) {
			return convertView;
		}
		holder.logoView.setImageUrl(plan.logo);
		holder.mainText.setText(plan.info);
		holder.secondText.setText(plan.remark);
		holder.mainText.setEnabled(plan.canUse);
		holder.secondText.setEnabled(plan.canUse);
		// Only the main text changes colour. The second text relies on setEnabled alone.
		holder.mainText.setTextColor(context.getResources().getColor(
				plan.canUse ? R.color.common_text_color_table : R.color.common_text_color_not_modify));
		// Example: planSelected true, defaultPlanId "3", pid "3" and canUse true shows the icon.
		// The same plan with canUse false, or with planSelected false, hides it. TextUtils.isEmpty
		// stops a null or empty defaultPlanId before equals is called.
		boolean checked = plan.canUse && planSelected && !TextUtils.isEmpty(planInfo.defaultPlanId)
				&& planInfo.defaultPlanId.equals(plan.pid);
		if (checked) {
			holder.tipImage.setVisibility(View.VISIBLE);
			holder.tipImage.setImageResource(R.drawable.jdpay_select_icon_blue);
		} else {
			// The icon is hidden explicitly because a recycled row may still show it from an
			// earlier position.
			holder.tipImage.setVisibility(View.GONE);
		}
		return convertView;
	}

	private static class ViewHolder {
		CPImageView logoView;
		TextView mainText;
		TextView secondText;
		ImageView tipImage;
	}
}
