/*
 * Shows the transport bills of one carriage plan in a RecyclerView and opens a detail screen when
 * a row is tapped. Row count, binding and click handling all read the same list, the plan's
 * getOrderInPlanList, by position. onCreateViewHolder makes the adapter itself each row's click
 * listener. onBindViewHolder stores the row position as the view tag, and onClick reads that tag
 * back to find the bill. The screen that opens depends on the bill's transbill state: 40 and 50 go
 * to the two partial-sign screens, and any other state goes to the plan detail screen.
 */
package com.jd.mrd.jdhelp.deliveryfleet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.view.OrderDetailPartSignActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view.OrderInCarriagePlanDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.view.PackageHalfReceiveSignActivity;

import java.util.ArrayList;
import java.util.List;

public class BillInCarriagePlanListAdapter extends
        RecyclerView.Adapter<BillInCarriagePlanListAdapter.ViewHolder> implements
        View.OnClickListener {

    /**
     * Plan whose order list backs every row; it may be null, and getItemCount then reports zero
     * rows.
     */
    private CarriagePlanDto carriagePlan;

    /**
     * Used to look up resource strings while binding and to start the detail activities on click.
     */
    private Context context;

    private List<BillInCarriagePlanDto> billList = new ArrayList<BillInCarriagePlanDto>();


    public BillInCarriagePlanListAdapter(CarriagePlanDto carriagePlan,
                                            Context context) {
        this.carriagePlan = carriagePlan;
        this.context = context;
    }

    @Override
    public BillInCarriagePlanListAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.fleet_bill_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // One listener is shared by all rows; onClick tells rows apart by the position tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(BillInCarriagePlanListAdapter.ViewHolder holder, int position) {
        // Elements are cast to BillInCarriagePlanDto, so the plan's list must hold only that type.
        BillInCarriagePlanDto billInPlan = (BillInCarriagePlanDto) carriagePlan.getOrderInPlanList().get(position);
        // The tag is refreshed on every bind, so a recycled view reports its current position when
        // clicked.
        holder.itemView.setTag(position);
        // State 0 shows the local undelivered string; any other state shows the state name carried
        // by the bill.
        if(billInPlan.getTransbillState() == 0){
            holder.orderStatusText.setText(context.getResources().getString(R.string.undelivery));
        }else{
            holder.orderStatusText.setText(billInPlan.getTransbillStateName());
        }
        holder.orderNumberText.setText(billInPlan.getTransbillCode());
        // The flag is boxed and may be null, and only the value 3 shows the marker. INVISIBLE
        // keeps the marker's space in the layout.
        if(billInPlan.getRealOperateFlag() != null && billInPlan.getRealOperateFlag().intValue() == 3){
            holder.ctobStatusText.setVisibility(View.VISIBLE);
        }else{
            holder.ctobStatusText.setVisibility(View.INVISIBLE);
        }
        holder.packageCountText.setText(billInPlan.getPackageAmount() + "个包裹");
        holder.parkingSpaceNumText.setText("卡位："+ billInPlan.getParkingSpaceNum());
        holder.endSiteNameText.setText(billInPlan.getDestAddress());
        // When the partner name is null or empty the row is hidden with GONE, so its space
        // collapses.
        if(!TextUtils.isEmpty(billInPlan.getVicePartnerName())){
            holder.partnerNameText.setVisibility(View.VISIBLE);
            holder.partnerNameText.setText("站点名称:"+ billInPlan.getVicePartnerName());
        }else{
            holder.partnerNameText.setVisibility(View.GONE);
        }

        // Examine state 1 maps to the inspected label and 2 to the not-inspected label.
        if(billInPlan.getExamineState()==1){
            holder.examineStatusText.setText("已验货");
        }else if(billInPlan.getExamineState()==2){
            holder.examineStatusText.setText("未验货");
        }

    }

    /**
     * Caches one row's text views so that each bind avoids repeated findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView orderNumberText;
        TextView ctobStatusText;
        TextView orderStatusText;
        TextView packageCountText;
        TextView examineStatusText;
        TextView parkingSpaceNumText;
        TextView endSiteNameText;
        TextView partnerNameText;

        public ViewHolder(View itemView) {
            super(itemView);
            orderNumberText = (TextView) itemView.findViewById(R.id.tv_order_number);
            ctobStatusText = (TextView) itemView.findViewById(R.id.tv_ctob_status);
            orderStatusText = (TextView) itemView.findViewById(R.id.tv_order_status);
            examineStatusText=(TextView)itemView.findViewById(R.id.tv_examine_status);
            packageCountText = (TextView) itemView.findViewById(R.id.tv_package_count);
            endSiteNameText = (TextView) itemView.findViewById(R.id.tv_end_site_name);
            parkingSpaceNumText = (TextView) itemView.findViewById(R.id.tv_parkingspace_num);
            partnerNameText = (TextView) itemView.findViewById(R.id.tv_partner_name);
        }

    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag written in onBindViewHolder and indexes the same list as
        // binding.
        int position = (Integer) v.getTag();

        Intent intent = new Intent();

        BillInCarriagePlanDto billInPlanDto = (BillInCarriagePlanDto) carriagePlan.getOrderInPlanList().get(position);
        // Example: a bill in state 40 opens OrderDetailPartSignActivity, 50 opens
        // PackageHalfReceiveSignActivity, and a state such as 10 opens
        // OrderInCarriagePlanDetailActivity.
        if (billInPlanDto.getTransbillState().intValue() == 40) {
            intent.setClass(context, OrderDetailPartSignActivity.class);
            intent.putExtra("carriagePlanCode", carriagePlan.getStatusName());
        } else if (billInPlanDto.getTransbillState().intValue() == 50) {
            intent.setClass(context, PackageHalfReceiveSignActivity.class);
            intent.putExtra("carriagePlanCode", carriagePlan.getStatusName());
        } else {
            intent.setClass(context, OrderInCarriagePlanDetailActivity.class);
        }

        // These extras are added after the branch, so every target screen receives them.
        intent.putExtra("carriagePlanCode", carriagePlan.getCarriagePlanCode());
        intent.putExtra("transbillCode", ((BillInCarriagePlanDto) carriagePlan.getOrderInPlanList().get(position)).getTransbillCode());
        intent.putExtra("status", carriagePlan.getStatus());
        intent.putExtra("scheduleBillCode",carriagePlan.getScheduleBillCode());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the plan or its list is null, so the RecyclerView shows no rows rather
        // than failing.
        return (carriagePlan != null && carriagePlan.getOrderInPlanList() != null) ? carriagePlan.getOrderInPlanList().size() : 0;
    }

}
