/*
 * Supplies the collection tab of the pickup job list. The base list fragment handles paging and
 * refresh, and it calls back here to build each row, to handle a tap on a row and to set up the
 * open-bill button. Rows are recycled through a ViewHolder kept as the view tag, so every bind
 * must overwrite each field it touches. Tapping a row opens the detail screen and passes the job
 * as a serializable extra.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.activity.OpenBillActivity;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view.ReceiveJobDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.NetRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.view.B2BHallTransBillDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ViewUtil;
import com.tencent.stat.StatService;

public class CollectListFragment extends JobReceiveListFragment {

    /**
     * Builds the fragment with an empty arguments bundle; no state is passed in, and the list type
     * comes from getStatuType instead.
     */
    public static CollectListFragment initViews() {

        CollectListFragment fragment = new CollectListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public StatuType getStatuType() {
        // Returning COLLECT_LIST, which is enum ordinal 0, makes the base class request pages with
        // the value 20 rather than 100.
        return StatuType.COLLECT_LIST;
    }

    @Override
    public View getItemView(View convertView, ReceiveJobDto receiveJobDto) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated once,
        // its text views are cached in a holder and the holder is kept as the tag; otherwise the
        // cached lookups are reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fleet_b2b_job_list_item, null);
            holder.codeText = (TextView) convertView.findViewById(R.id.tv_receive_job_code);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_receive_job_status);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_and_num);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.storageStatusText = (TextView) convertView.findViewById(R.id.tv_storage_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.codeText.setText(receiveJobDto.getReceiveJobCode());
        // Shows the pickup window as two times in the base class date pattern, joined by a dash.
        holder.timeText.setText("预约提货时间:" + dateFormat.format(receiveJobDto.getReceiveBeginTime()) + " - " + dateFormat.format(receiveJobDto.getReceiveEndTime()));
        holder.addressText.setText(receiveJobDto.getBeginAddress());
        holder.nameText.setText(receiveJobDto.getSenderName() + " " + receiveJobDto.getSenderPhone());
        // A null transbill count is shown as "--" instead of the text null.
        holder.amountText.setText("运单数:" + (receiveJobDto.getTransbillAmount() == null ? "--" : receiveJobDto.getTransbillAmount()));

        //tc标识
        holder.statusText.setText("");
        // The label is cleared first because recycled rows keep the previous job's text; flags 1,
        // 2 and 3 each get their own label, and any other value or null leaves it blank.
        if (receiveJobDto.getTcFlag() != null) {
            if (receiveJobDto.getTcFlag().intValue() == 1) {
                holder.statusText.setText("-TC上门-");
            } else if (receiveJobDto.getTcFlag().intValue() == 2) {
                holder.statusText.setText("-B网-");
            } else if (receiveJobDto.getTcFlag().intValue() == 3) {
                holder.statusText.setText("-融合-");
            }
        }

        // Visibility is set in both branches for the same recycling reason: a row reused from a
        // storage bill would otherwise keep its marker.
        if (OrderUtil.isStorageBill(receiveJobDto)) {
            holder.storageStatusText.setVisibility(View.VISIBLE);
        } else {
            holder.storageStatusText.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onItemClick(ReceiveJobDto receiveJobDto) {
        Intent intent = new Intent(getActivity(), ReceiveJobDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives the whole job under the key receiveJobDto, so that key must
        // match what the screen reads.
        bundle.putSerializable("receiveJobDto", receiveJobDto);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void bindOpenBillButton(View openBillButton) {
        // Overrides the base no-op, so the button is shown only in this tab; a tap opens the bill
        // screen with two class names passed as strings and records a custom stat event.
        ViewUtil.visible(openBillButton);
        openBillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBillActivity.startActivity(getActivity(), NetRequestControl.class.getName(), B2BHallTransBillDetailActivity.class.getName(), false);
                StatService.trackCustomKVEvent(getActivity(), "deliveryfleet_appintment_Collect_FountWaybill", null);
            }
        });
    }

    static class ViewHolder {
        TextView statusText;
        TextView timeText;
        TextView addressText;
        TextView nameText;
        TextView amountText;
        TextView codeText;
        TextView storageStatusText;
    }
}
