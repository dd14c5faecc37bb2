/*
 * Binds SoMainDto orders into task-list rows whose layout depends on an itemType that is fixed
 * when the adapter is constructed. Type 1 shows the pickup code and a pickup button driven by
 * isOutOfSite, and type 2 shows action buttons chosen by isInterception. Types 3 to 5 show a
 * status icon, and types 4 and 5 also show the redelivery section or the rejection section. Shared
 * order fields are written on every bind, and button clicks are forwarded with the row position to
 * one optional ItemButtonClickListener. When no listener is set, clicks do nothing.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.jdhelp.prewarehousedelivery.base.PreWarehouseBaseListAdapter;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.SoMainDto;
import com.jd.mrd.jdhelp.prewarehousedelivery.utils.PreWarehousePhoneShowUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class PreWarehouseTaskListAdapter extends PreWarehouseBaseListAdapter<SoMainDto> {

    /**
     * One value applies to every row of this adapter. The switch in getView handles 1 to 5; any
     * other value changes no section visibility, so the row keeps the visibilities defined in the
     * inflated layout.
     */
    private byte itemType;

    public PreWarehouseTaskListAdapter(Context context, byte itemType) {
        super(context);
        this.itemType = itemType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // All child views are looked up only on first inflation and cached in the holder stored in
        // the tag. Recycled rows skip straight to binding.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.prewarehouse_task_list_item, null);
            viewHolder.typeIcon = (ImageView) convertView
                    .findViewById(R.id.jddelivery_task_list_type_iv);
            viewHolder.waybillCodeText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_waybillCode_tv);
            viewHolder.interceptionText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_isInterception_tv);
            viewHolder.orderSeqText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_orderSeq_tv);
            viewHolder.deliveryTimeText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_expectedDeliveryTime_tv);
            viewHolder.consigneeText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_consignee_tv);
            viewHolder.mobileText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_consigneeMobile_tv);
            viewHolder.addressText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_consigneeAddr_tv);
            viewHolder.redeliveryLayout = (LinearLayout) convertView
                    .findViewById(R.id.jddelivery_task_list_redelivery_ll);
            viewHolder.redeliveryReasonText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_redeliveryReason_tv);
            viewHolder.redeliveryTimeText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_expectedRedeliveryTime_tv);
            viewHolder.refuseTypeText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_refuseType_tv);
            viewHolder.rejectLayout = (LinearLayout) convertView
                    .findViewById(R.id.jddelivery_task_list_reject_ll);
            viewHolder.refuseReasonText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_refuseReasonName_tv);
            viewHolder.customerNeedLayout = (LinearLayout) convertView
                    .findViewById(R.id.jddelivery_task_list_customerNeed_ll);
            viewHolder.refuseTypeText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_refuseType_tv);
            viewHolder.bottomLayout = (LinearLayout) convertView
                    .findViewById(R.id.jddelivery_task_list_bottom_ll);
            viewHolder.callText = (TextView) convertView
                    .findViewById(R.id.jddelivery_task_list_call_tv);
            viewHolder.receiveButton = (Button) convertView
                    .findViewById(R.id.jddelivery_task_list_receive_btn);
            viewHolder.cannotButton = (Button) convertView
                    .findViewById(R.id.jddelivery_task_list_cannot_btn);
            viewHolder.rejectButton = (Button) convertView
                    .findViewById(R.id.jddelivery_task_list_reject_btn);
            viewHolder.pickupButton = (Button) convertView
                    .findViewById(R.id.jddelivery_task_list_pickup_btn);
            viewHolder.divider = (View) convertView
                    .findViewById(R.id.jddelivery_task_list_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every text field below is rebound for each row, whatever the type, because a recycled
        // view would otherwise show the previous order's values in sections that become visible.
        SoMainDto soMainDto = getItem(position);
        viewHolder.waybillCodeText.setText(soMainDto.waybillCode);
        // The label "取货码：" (pickup code) is prefixed to the order sequence. The text is only
        // visible for type 1, where orderSeqText is made VISIBLE.
        viewHolder.orderSeqText.setText("取货码：" + getItem(position).orderSeq);
        // A new formatter is built per row and produces minute-precision text in the device's
        // default time zone. expectedDeliveryTime is passed to the Date constructor, which reads
        // it as milliseconds since the epoch.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = format.format(new Date(soMainDto.expectedDeliveryTime));
        viewHolder.deliveryTimeText.setText(date);
        viewHolder.consigneeText.setText(soMainDto.consignee);
        // The raw consigneeMobile is not shown directly; it goes through
        // PreWarehousePhoneShowUtil.formatPhone first.
        viewHolder.mobileText.setText(PreWarehousePhoneShowUtil.formatPhone(soMainDto.consigneeMobile));
        viewHolder.addressText.setText(soMainDto.consigneeAddr);
        // The redelivery reason is bound for every type but is only visible for type 4, the one
        // case that shows redeliveryLayout.
        viewHolder.redeliveryReasonText.setText(soMainDto.redeliveryReason);
        // The text is set only when the period is non-empty. An empty or null period clears
        // the text.
        if (!TextUtils.isEmpty(soMainDto.expectedReDeliveryTimePeriod)) {
            viewHolder.redeliveryTimeText.setText(soMainDto.expectedReDeliveryTimePeriod);
        } else {
            viewHolder.redeliveryTimeText.setText("");
        }
        // The refuse reason is shown only in type 5, where rejectLayout is visible.
        viewHolder.refuseReasonText.setText(soMainDto.refuseReasonName);
        // Only isCRequest == 1 yields "是" (yes); 0 and every other value yield "否" (no).
        if (soMainDto.isCRequest == 1) {
            viewHolder.refuseTypeText.setText("是");
        } else {
            viewHolder.refuseTypeText.setText("否");
        }
        // Each case sets the visibility of every section it manages, in both directions, so a
        // recycled row never keeps a section left over from an earlier bind. typeIcon is set only
        // in cases 3 to 5; types 1 and 2 keep the icon from the layout.
        switch (itemType) {
            case 1:
                viewHolder.orderSeqText.setVisibility(View.VISIBLE);
                viewHolder.interceptionText.setVisibility(View.GONE);
                viewHolder.redeliveryLayout.setVisibility(View.GONE);
                viewHolder.rejectLayout.setVisibility(View.GONE);
                viewHolder.customerNeedLayout.setVisibility(View.GONE);
                viewHolder.bottomLayout.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.pickupButton.setVisibility(View.VISIBLE);
                // isOutOfSite 1 gives an enabled red "取货" (pick up) button, and 2 gives a disabled
                // grey "未出库" (not yet out of stock) button. Any other value gives a disabled grey
                // "已取消" (cancelled) button. setEnabled is called in every branch, so a recycled
                // button never stays enabled for an order that cannot be picked up.
                if (soMainDto.isOutOfSite == 1) {
                    viewHolder.pickupButton.setBackgroundResource(R.drawable.jddelivery_red_bg_btn);
                    viewHolder.pickupButton.setText("取货");
                    viewHolder.pickupButton.setEnabled(true);
                } else if (soMainDto.isOutOfSite == 2) {
                    viewHolder.pickupButton.setBackgroundResource(R.drawable.jddelivery_gray_bg_btn);
                    viewHolder.pickupButton.setText("未出库");
                    viewHolder.pickupButton.setEnabled(false);
                } else {
                    viewHolder.pickupButton.setBackgroundResource(R.drawable.jddelivery_gray_bg_btn);
                    viewHolder.pickupButton.setText("已取消");
                    viewHolder.pickupButton.setEnabled(false);
                }
                break;
            case 2:
                viewHolder.orderSeqText.setVisibility(View.GONE);
                // For type 2, isInterception == 1 shows the interception label and leaves only the
                // reject button in the bottom bar. Any other value hides the label and shows the
                // cannot and receive buttons instead.
                if (soMainDto.isInterception == 1) {
                    viewHolder.interceptionText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.interceptionText.setVisibility(View.GONE);
                }
                viewHolder.redeliveryLayout.setVisibility(View.GONE);
                viewHolder.rejectLayout.setVisibility(View.GONE);
                viewHolder.customerNeedLayout.setVisibility(View.GONE);
                viewHolder.bottomLayout.setVisibility(View.VISIBLE);
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.pickupButton.setVisibility(View.GONE);
                if (soMainDto.isInterception == 1) {
                    viewHolder.rejectButton.setVisibility(View.VISIBLE);
                    viewHolder.cannotButton.setVisibility(View.GONE);
                    viewHolder.receiveButton.setVisibility(View.GONE);
                } else {
                    viewHolder.rejectButton.setVisibility(View.GONE);
                    viewHolder.cannotButton.setVisibility(View.VISIBLE);
                    viewHolder.receiveButton.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                viewHolder.typeIcon.setImageResource(R.drawable.jddelivery_has_received_icon);
                viewHolder.orderSeqText.setVisibility(View.GONE);
                viewHolder.interceptionText.setVisibility(View.GONE);
                viewHolder.redeliveryLayout.setVisibility(View.GONE);
                viewHolder.rejectLayout.setVisibility(View.GONE);
                viewHolder.customerNeedLayout.setVisibility(View.GONE);
                viewHolder.bottomLayout.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.GONE);
                viewHolder.pickupButton.setVisibility(View.GONE);
                break;
            // Type 4 is the only case showing both the redelivery details and the customer-need
            // section.
            case 4:
                viewHolder.typeIcon.setImageResource(R.drawable.jddelivery_need_delivery_again);
                viewHolder.orderSeqText.setVisibility(View.GONE);
                viewHolder.interceptionText.setVisibility(View.GONE);
                viewHolder.redeliveryLayout.setVisibility(View.VISIBLE);
                viewHolder.rejectLayout.setVisibility(View.GONE);
                viewHolder.customerNeedLayout.setVisibility(View.VISIBLE);
                viewHolder.bottomLayout.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.GONE);
                viewHolder.pickupButton.setVisibility(View.GONE);
                break;
            // Type 5 shows only the rejection section among the optional blocks. Falling into
            // default just breaks, so it has no further effect.
            case 5:
                viewHolder.typeIcon.setImageResource(R.drawable.jddelivery_has_refuse_icon);
                viewHolder.orderSeqText.setVisibility(View.GONE);
                viewHolder.interceptionText.setVisibility(View.GONE);
                viewHolder.redeliveryLayout.setVisibility(View.GONE);
                viewHolder.rejectLayout.setVisibility(View.VISIBLE);
                viewHolder.customerNeedLayout.setVisibility(View.GONE);
                viewHolder.bottomLayout.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.GONE);
                viewHolder.pickupButton.setVisibility(View.GONE);
            default:
                break;
        }
        // Listeners are reattached on every bind so that a recycled row reports its current
        // position rather than the one it was first created for; position is final so the inner
        // classes can capture it. Each handler reads getListener() at click time, so a listener
        // set after binding still receives clicks. A listener is attached even to a button hidden
        // by the current type.
        viewHolder.cannotButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onCannotClick(position);
                }
            }
        });
        // The receive button reports through onPickupClick, while the pickup button below reports
        // through onDeliverClick. Button names and callback names do not line up, so check this
        // mapping before changing either.
        viewHolder.receiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onPickupClick(position);
                }
            }
        });
        // The call text is inside bottomLayout, which is visible only for type 2, so call clicks
        // can only come from those rows.
        viewHolder.callText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onCallClick(position);
                }
            }
        });
        viewHolder.rejectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onRejectClick(position);
                }
            }
        });
        // This button is visible only in type 1 and is disabled unless isOutOfSite == 1, so
        // onDeliverClick fires only for rows showing "取货".
        viewHolder.pickupButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onDeliverClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches every child view of one row so binding needs no lookups. Each field is filled once
     * when the row is inflated.
     */
    class ViewHolder {
        ImageView typeIcon;
        TextView waybillCodeText;
        TextView interceptionText;
        TextView orderSeqText;
        TextView deliveryTimeText;
        TextView consigneeText;
        TextView mobileText;
        TextView addressText;
        LinearLayout redeliveryLayout;
        TextView redeliveryReasonText;
        TextView redeliveryTimeText;
        TextView refuseTypeText;
        LinearLayout rejectLayout;
        TextView refuseReasonText;
        LinearLayout customerNeedLayout;
        LinearLayout bottomLayout;
        TextView callText;
        Button receiveButton;
        Button cannotButton;
        Button rejectButton;
        Button pickupButton;
        View divider;
    }

    public ItemButtonClickListener getListener() {
        return listener;
    }

    public void setListener(ItemButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private and null until setListener is called. Every click handler checks it for null
     * before forwarding.
     */
    ItemButtonClickListener listener;

    /**
     * Receives button clicks from rows. Each method gets the position the row was last bound to,
     * which indexes this adapter's items as of that bind.
     */
    public interface ItemButtonClickListener {
        void onPickupClick(int position);

        void onRejectClick(int position);

        void onCallClick(int position);

        void onDeliverClick(int position);

        void onCannotClick(int position);
    }

}
