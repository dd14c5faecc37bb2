/*
 * Binds a list of coupons to rows in the coupon picker. Each row shows logo, title, remark and use
 * description. A tick appears only when the coupon is usable and its pid equals the pid of the
 * coupon chosen at construction. Rows are recycled through a view holder stored as the row's tag,
 * so bindView resets the enabled state, colour and tick on every call.
 */
package com.talrinor.payment.quanotor.counter.ui.coupon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.entity.Coupon;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

/**
 * 优惠券选择面板的adapter
 */
public class CouponAdapter extends BaseAdapter {

    /**
     * Holds the child views looked up once per inflated row, so recycled rows skip findViewById.
     */
    public static class CouponViewHolder
    {
        /**
         * 条目容器
         */
        public ViewGroup layout = null;

        /**
         * 优惠券Logo
         */
        public CPImageView logoView = null;

        /**
         * 主标题
         */
        public TextView mainText = null;
        /**
         * 有效期文本
         */
        public TextView timeText = null;

        /**
         * 使用说明文本
         */
        public TextView useDescText = null;

        /**
         * 选择情况icon
         */
        public ImageView tipIcon = null;
        /**
         * 下划线
         */
        public View divider = null;

        /**
         * 促销文本
         */
        public TextView promotionText = null;
    }

    private List<Coupon> coupons;
    protected Context context = null;

    /**
     * Compared by pid only; if this coupon is unusable, no row gets the tick, because the tick is
     * drawn only for usable rows.
     */
    private Coupon selectedCoupon = null;  // 默认选中的优惠券，可能是不可用的

    public CouponAdapter(@NonNull Context context, @NonNull List<Coupon> coupons, Coupon selected){
        this.context = context;
        this.coupons = coupons;
        selectedCoupon = selected;
    }


    @Override
    public int getCount() {
        // A null or empty list yields zero rows.
        if(ListUtils.isEmpty(coupons))
            return 0;
        else
            return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return getCouponAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so no stable ids are offered.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CouponViewHolder holder = null;
        // A new row is inflated only when no recycled view is passed in; otherwise its holder
        // comes back from the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.jdpay_pay_coupon_item, parent, false);
            holder = new CouponViewHolder();
            holder.layout = (ViewGroup)convertView.findViewById(R.id.jdpay_pay_coupon_layout_common_item);
            holder.logoView = (CPImageView)convertView.findViewById(R.id.jdpay_pay_coupon_logo);
            holder.mainText = (TextView)convertView.findViewById(R.id.jdpay_pay_coupon_txt_main);
            holder.timeText = (TextView)convertView.findViewById(R.id.jdpay_pay_coupon_txt_start_and_end_time);
            holder.useDescText = (TextView)convertView.findViewById(R.id.jdpay_pay_coupon_txt_use_desc);
            holder.tipIcon = (ImageView)convertView.findViewById(R.id.jdpay_pay_coupon_img_tip);
            holder.divider = convertView.findViewById(R.id.jdpay_pay_coupon_view_line);
            holder.promotionText = (TextView)convertView.findViewById(R.id.jdpay_pay_coupon_txt_promation);
            convertView.setTag(holder);
        }
        else{
            holder = (CouponViewHolder)convertView.getTag();
        }
        Coupon info = getCouponAt(position);
        bindView(holder, info);

        return convertView;
    }

    public Coupon getCouponAt(int index) {

        // An empty or null list gives null; otherwise the index must be within range, or List.get
        // throws.
        if(ListUtils.isEmpty(coupons))
            return null;
        return coupons.get(index);
    }

    /**
     * 数据绑定
     */
    protected void bindView(CouponViewHolder holder, Coupon data)
    {
        holder.layout.setVisibility(View.VISIBLE);
        // The row layout carries the coupon, or null, as its tag.
        holder.layout.setTag(data);

        holder.logoView.setVisibility(View.VISIBLE);

        // invalid data, just return
        if (null == data)
        {
            // For null data the row stays visible with its logo, and the text fields keep whatever
            // the last coupon bound to this recycled view.
            return;
        }

        // 优惠券logo
        holder.logoView.setImageUrl(data.logo);

        holder.mainText.setText(data.info);

        // The remark is shown in the time field, which is hidden when the remark is empty.
        if(TextUtils.isEmpty(data.remark)){
            holder.timeText.setVisibility(View.GONE);
        }else{
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(data.remark);
        }

        if(TextUtils.isEmpty(data.getUseDesc())){
            holder.useDescText.setVisibility(View.GONE);
        }else{
            holder.useDescText.setVisibility(View.VISIBLE);
            holder.useDescText.setText(data.getUseDesc());
        }

        // The tip is reset to visible with no image; it then either gets the blue tick and returns
        // early, or is hidden at the end.
        holder.tipIcon.setVisibility(View.VISIBLE);
        holder.tipIcon.setImageBitmap(null);
        if (data.canUse)  // 可用状态
        {
            holder.layout.setEnabled(true);
            holder.logoView.setEnable(true);
            holder.mainText.setEnabled(true);
            holder.mainText.setTextColor(context.getResources().getColor(R.color.common_text_color_table));
            holder.timeText.setEnabled(true);
            holder.useDescText.setEnabled(true);
            // Example: with selected pid "A", a usable row with pid "A" gets the tick, while a row
            // with pid "B" falls through and hides it; an empty selected pid matches nothing.
            if (null != selectedCoupon && !TextUtils.isEmpty(selectedCoupon.pid) && data.pid.equals(selectedCoupon.pid))
            {
                holder.tipIcon.setImageResource(R.drawable.jdpay_select_icon_blue);
                return;
            }
        }
        else
        {
            // Unusable rows are disabled and grey, and never get the tick.
            holder.layout.setEnabled(false);
            holder.logoView.setEnable(false);
            holder.mainText.setEnabled(false);
            holder.mainText.setTextColor(context.getResources().getColor(R.color.common_text_color_not_modify));
            holder.timeText.setEnabled(false);
            holder.useDescText.setEnabled(false);
        }
        // Reached by usable rows that are not selected and by every unusable row.
        holder.tipIcon.setVisibility(View.GONE);
    }
}
