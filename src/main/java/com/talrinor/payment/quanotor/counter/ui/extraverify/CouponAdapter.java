/*
 * Feeds a list view with coupon rows: getView inflates a row or reuses one, keeps its child views
 * in a ViewHolder2 stored as the row's tag, and bindView fills it from the coupon at that
 * position. Each row shows a logo, a title and optional remark and usage texts. It is enabled or
 * greyed out by the coupon's usable flag. It shows the blue check icon only when the coupon is
 * usable and its pid matches the default coupon read from the pay channel in the constructor. A
 * null or empty list leaves the adapter with a count of zero.
 */
package com.talrinor.payment.quanotor.counter.ui.extraverify;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.entity.CommonCoupon;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

	protected Context context = null;
	private List<CommonCoupon> coupons;
	/**
	 * Read once in the constructor from the pay channel's discount info and not read from the
	 * channel again. It stays null when the channel or its discount info is null, and then no row
	 * gets the check icon.
	 */
	private CommonCoupon defaultCoupon; // 默认优惠券

	public CouponAdapter(Context context, BaseFragment2 baseFragment,
						 List<CommonCoupon> coupons, PayChannel payChannel) {
		// With a null or empty list every field stays unset and getCount reports zero, so no row
		// is ever bound.
		if(ListUtils.isEmpty(coupons)) {
			return;
		}
		this.context = context;
		this.coupons = coupons;
		if (payChannel != null && payChannel.getDiscountOffInfo() != null) {
			this.defaultCoupon = payChannel.getDiscountOffInfo().getDefaultCommonCoupon();
		}
	}

	/**
	 * Returns null for an empty list; otherwise List.get throws for a position outside 0 to
	 * size-1.
	 */
	public CommonCoupon getCoupon(int position) {
		if(ListUtils.isEmpty(coupons)) {
			return null;
		}
		return coupons.get(position);
	}

	public static class ViewHolder2 {
		public ViewGroup container = null;
		public CPImageView logo = null;// 卡片左侧logo
		public TextView title = null; // 主标题
		public TextView timeText = null;// 时间
		public TextView useDesc = null;// 卡片使用状态描述
		public ImageView tipIcon = null; // 卡片右侧提示图标
		public View divider = null; // 分隔线
		public TextView promotion = null;// 立减，返现金额
	}

	protected void bindView(ViewHolder2 holder, CommonCoupon item) {
		// The container and logo are made visible before the null check, so a null item still
		// shows a row whose texts keep whatever the recycled view held. The container carries the
		// bound coupon as its tag.
		holder.container.setVisibility(View.VISIBLE);
		holder.container.setTag(item);
		holder.logo.setVisibility(View.VISIBLE);

		if (item == null) {
			return;
		}
		// 卡片左侧Icon
		holder.logo.setImageUrl(item.getLogo());
		// 主标题
		holder.title.setText(item.getInfo());

		// 左下方日期文
		if (TextUtils.isEmpty(item.getRemark())) {
			holder.timeText.setVisibility(View.GONE);
		} else {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(item.getRemark());
		}

		// 左下方描述文
		if (TextUtils.isEmpty(item.getUseDesc())) {
			holder.useDesc.setVisibility(View.GONE);
		} else {
			holder.useDesc.setVisibility(View.VISIBLE);
			holder.useDesc.setText(item.getUseDesc());
		}
		// 右侧勾选Icon
		holder.tipIcon.setVisibility(View.VISIBLE);
		// Clears any check image left on a recycled row. Every path except the default-coupon one
		// then hides the icon at the end.
		holder.tipIcon.setImageBitmap(null);

		// 判断卡片是否可使用
		if (item.isCanUse()) {
			// 生效区域
			holder.container.setEnabled(true);
			holder.logo.setEnable(true);
			holder.title.setEnabled(true);
			holder.title.setTextColor(context.getResources().getColor(
					R.color.common_text_color_table));
			holder.timeText.setEnabled(true);
			holder.useDesc.setEnabled(true);

			// 判断是默认优惠券
			if (defaultCoupon != null && !TextUtils.isEmpty(defaultCoupon.getPid())
					&& defaultCoupon.getPid().equals(item.getPid())) {
				// Reached only for a usable coupon whose non-empty pid equals the default coupon's
				// pid, for example default pid "A" and item pid "A". Returning here skips the hide
				// at the end, so the blue check stays visible. An unusable coupon with the same
				// pid gets no check.
				holder.tipIcon.setImageResource(R.drawable.jdpay_select_icon_blue);
				return;
			}

		} else {
			// 生效区域
			holder.container.setEnabled(false);
			holder.logo.setEnable(false);
			holder.title.setEnabled(false);
			holder.title.setTextColor(context.getResources().getColor(
					R.color.common_text_color_not_modify));
			holder.timeText.setEnabled(false);
			holder.useDesc.setEnabled(false);
		}
		// 隐藏右侧小勾
		holder.tipIcon.setVisibility(View.GONE);
	}

	@Override
	public int getCount() {
		if (ListUtils.isEmpty(coupons)) {
			return 0;
		}
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        // A null convertView means there is no row to recycle, so a row is inflated and its
        // children are looked up once. A recycled row gets its holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.jdpay_pay_coupon_item, parent, false);
            holder = new ViewHolder2();
            holder.container = (ViewGroup) convertView.findViewById(R.id.jdpay_pay_coupon_layout_common_item);
            holder.logo = (CPImageView) convertView.findViewById(R.id.jdpay_pay_coupon_logo);
            // 卡片主标题
            holder.title = (TextView) convertView.findViewById(R.id.jdpay_pay_coupon_txt_main);
            // 左下的日期文
            holder.timeText = (TextView) convertView.findViewById(R.id.jdpay_pay_coupon_txt_start_and_end_time);
            // 左下角描述文字
            holder.useDesc = (TextView) convertView.findViewById(R.id.jdpay_pay_coupon_txt_use_desc);
            // 右侧提示按钮
            holder.tipIcon = (ImageView) convertView.findViewById(R.id.jdpay_pay_coupon_img_tip);
            // 分隔线
            holder.divider = convertView.findViewById(R.id.jdpay_pay_coupon_view_line);
            // 立减，返现
            holder.promotion = (TextView) convertView.findViewById(R.id.jdpay_pay_coupon_txt_promation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

		// The divider and promotion views are looked up but never set by bindView, so they keep
		// the layout's defaults.
		bindView(holder, getCoupon(position));

		return convertView;
	}
}
