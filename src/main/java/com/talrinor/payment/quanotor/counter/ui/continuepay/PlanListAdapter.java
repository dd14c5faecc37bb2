/*
 * Lists the installment plans of one PlanInfo and lets a tap pick the default plan. Rows are
 * inflated once and reused through ViewHolder2. bindView greys out plans that cannot be used, and
 * puts a tick only on the plan whose pid equals planInfo.defaultPlanId. A tap stores the chosen
 * pid and sends the activity back to the previous fragment.
 */
package com.talrinor.payment.quanotor.counter.ui.continuepay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.ChannelInstallment;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.entity.PlanInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.Iterator;

public class PlanListAdapter extends BaseAdapter {

    /**
     * Caches a row's child views in the row's tag, so getView skips findViewById for reused rows.
     */
    public static class ViewHolder2 {
        public ViewGroup layout = null;
        public CPImageView logoView = null;
        public TextView mainText = null;
        public TextView secondText = null;
        public ImageView tipImage = null;
        public View divider = null;
        public TextView promotionText = null;
    }

    protected Context context = null;
    private PlanInfo planInfo;
    private PayData counterData;

    /**
     * Plan info of the first combined-payment channel that has one; null when none does or the
     * cashier data has no combinePayInfo.
     */
    private PlanInfo defaultPlan = null;

    public PlanListAdapter(Context context, PlanInfo planInfo,
                           PayData data) {
        this.context = context;
        this.planInfo = planInfo;
        this.counterData = data;
        // Without cashier data or combined info, no default plan is looked up and taps fall back
        // to planInfo.
        if (data == null || data.combinePayInfo == null) {
            return;
        }
        Iterator<PayChannelInfo> it = data.combinePayInfo.combinList
                .iterator();
        // Stops at the first channel with a plan. Example: channels A without a plan, B with plan
        // P and C with plan Q give defaultPlan P.
        while (it.hasNext()) {
            PayChannelInfo channelInfo = it.next();
            if (channelInfo.planInfo != null) {
                defaultPlan = channelInfo.planInfo;
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return (planInfo == null || ListUtils.isEmpty(planInfo.planList)) ? 0
                : planInfo.planList.size();
    }

    @Override
    public Object getItem(int position) {
        return getPlan(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View concertView, ViewGroup parent) {
        ViewHolder2 holder;
        // A new row is inflated and cached only when no recycled view is given.
        if (concertView == null) {
            concertView = LayoutInflater.from(context).inflate(
                    R.layout.jdpay_pay_fenqi_item, parent, false);
            holder = new ViewHolder2();
            holder.layout = (ViewGroup) concertView
                    .findViewById(R.id.jdpay_pay_fenqi_layout_common_item);
            holder.logoView = (CPImageView) concertView.findViewById(R.id.jdpay_pay_fenqi_logo);
            holder.mainText = (TextView) concertView
                    .findViewById(R.id.jdpay_pay_fenqi_txt_main);
            holder.secondText = (TextView) concertView
                    .findViewById(R.id.jdpay_pay_fenqi_txt_second);
            holder.tipImage = (ImageView) concertView
                    .findViewById(R.id.jdpay_pay_fenqi_img_tip);
            holder.divider = concertView.findViewById(R.id.jdpay_pay_fenqi_view_line);
            holder.promotionText = (TextView) concertView
                    .findViewById(R.id.jdpay_pay_fenqi_txt_promation);
            concertView.setTag(holder);
        } else {
            holder = (ViewHolder2) concertView.getTag();
        }
        bindView(holder, getPlan(position));
        return concertView;
    }

    public ChannelInstallment getPlan(int position) {
        // Returns null for a missing or empty list; a position past the end of a non-empty list
        // still throws from List.get.
        if (planInfo == null || ListUtils.isEmpty(planInfo.planList)) {
            return null;
        }
        return planInfo.planList.get(position);
    }

    protected void bindView(ViewHolder2 holder, ChannelInstallment plan) {
        holder.layout.setVisibility(View.VISIBLE);
        // The plan is stored on the row so the click listener can read it back.
        holder.layout.setTag(plan);
        holder.layout.setOnClickListener(planClickListener);
        holder.logoView.setVisibility(View.VISIBLE);
        if (plan == null) {
            return;
        }
        holder.logoView.setImageUrl(plan.logo);
        holder.mainText.setText(plan.info);
        holder.secondText.setVisibility(View.VISIBLE);
        holder.secondText.setText(plan.remark);
        holder.tipImage.setVisibility(View.VISIBLE);
        // Clears any bitmap left over from a recycled row before the enabled state decides the tip
        // icon.
        holder.tipImage.setImageBitmap(null);

        if (plan.canUse) {
            applyEnabledState(holder, plan);
        } else {
            // Unusable plans are greyed out and made unclickable, and their tip icon is hidden.
            holder.layout.setClickable(false);
            holder.layout.setEnabled(false);
            holder.logoView.setEnable(false);
            holder.mainText.setEnabled(false);
            holder.mainText.setTextColor(context.getResources()
                    .getColor(R.color.common_text_color_not_modify));
            holder.secondText.setEnabled(false);
            holder.tipImage.setVisibility(View.GONE);
        }
    }

    private void applyEnabledState(ViewHolder2 holder, ChannelInstallment plan) {
        // Resets clickable, enabled styling, because a recycled row may have been disabled.
        // Example: with defaultPlanId "3" and plans "3" and "6", the row for "3" gets the blue
        // tick and the row for "6" hides its tip image.
        if (holder == null || plan == null)
            return;
        holder.layout.setClickable(true);
        holder.layout.setEnabled(true);
        holder.logoView.setEnable(true);
        holder.mainText.setEnabled(true);
        holder.mainText.setTextColor(context.getResources().getColor(
                R.color.common_text_color_table));
        holder.secondText.setEnabled(true);
        // 默认选中的分期显示选中图标，其余隐藏
        if (!TextUtils.isEmpty(planInfo.defaultPlanId) && plan.pid.equals(planInfo.defaultPlanId)) {
            holder.tipImage
                    .setImageResource(R.drawable.jdpay_select_icon_blue);
            return;
        }
        holder.tipImage.setVisibility(View.GONE);
    }

    protected View.OnClickListener planClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Expects the adapter to have been created with a CPActivity as context; any other
            // Context type throws ClassCastException here.
            CPActivity cpActivity = (CPActivity) context;
            ChannelInstallment plan = (ChannelInstallment) view.getTag();
            // The pid goes to defaultPlan from the constructor, or to this adapter's planInfo when
            // there is none.
            PlanInfo target = defaultPlan != null ? defaultPlan : planInfo;
            target.defaultPlanId = plan.pid;
            // Goes back to the previous fragment right after storing the choice; this list is not
            // refreshed.
            cpActivity.backToFragment();
        }
    };
}
