/*
 * Binds a list of settlement bills to list rows. Each row is inflated once, and its child views
 * are cached in a ViewHolder stored as the view's tag. For every bill, getView prefers the nested
 * fee bill's fields when one exists and falls back to the bill's own fields. The mode value then
 * decides which of the status label, fill-receipt button, jump icon and price views are visible.
 * The list is kept by reference, not copied, and setMode affects only rows bound after the call.
 */
package com.jd.mrd.jdhelp.tripartite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.SimpleTransChargingBillDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Settlements
 */

public class SettlementAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<SimpleTransChargingBillDto> bills = new ArrayList<>();

    /**
     * Gives minute precision on a 24-hour clock. One instance is reused for every row and formats
     * with the default locale and time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Picks the row layout in getView. Mode 1 shows the fill-receipt button, 2 the approve status
     * and jump icon, 3 the approval status name and carriage total, and 4 the carriage total in
     * the price view.
     */
    private int mode;

    public SettlementAdapter(Context context, List<SimpleTransChargingBillDto> bills, int mode) {
        this.context = context;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
        // Replaces the empty default list with the caller's list, so a null argument fails at the
        // first getCount.
        this.bills = bills;
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int i) {
        return bills.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        // Only a new row inflates the layout and looks up its children. A recycled row reuses the
        // holder from its tag, so every view below must be set on each bind, or it keeps the
        // previous bill's data.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.triple_settlement_item_layout, null);
            viewHolder.transTypeView = (TextView)view.findViewById(R.id.tv_trans_type);
            viewHolder.feeCodeView = (TextView)view.findViewById(R.id.tv_trans_fee_code);
            viewHolder.approveStatusView = (TextView)view.findViewById(R.id.tv_approve_status);
            viewHolder.vehicleNumberView = (TextView)view.findViewById(R.id.tv_vehicle_number);
            viewHolder.arriveTimeView = (TextView)view.findViewById(R.id.tv_trans_arrive_time);
            viewHolder.fillReceiptButton = (Button)view.findViewById(R.id.btn_fill_receipt);
            viewHolder.jumpIcon = (ImageView)view.findViewById(R.id.iv_jump);
            viewHolder.priceView = (TextView)view.findViewById(R.id.tv_price);
            viewHolder.confirmPriceView = (TextView)view.findViewById(R.id.tv_confirm_price);
            viewHolder.darkPriceView = (TextView)view.findViewById(R.id.tv_dark_price);
            viewHolder.nodeNameLayout = view.findViewById(R.id.lay_node_name);
            viewHolder.beginNodeNameView = (TextView) view.findViewById(R.id.tv_begin_node_name);
            viewHolder.endNodeNameView = (TextView) view.findViewById(R.id.tv_end_node_name);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }

        SimpleTransChargingBillDto bill = bills.get(i);

        // When the nested fee bill is present, its type, code, vehicle, arrival time (when set) and
        // approve status are shown instead of the top-level fields.
        viewHolder.transTypeView.setText( (bill.getSimpleTransFeeBillDto() == null ?
                bill.getTransTypeName() : bill.getSimpleTransFeeBillDto().getTransTypeName()));

        // A fixed label is prefixed here, and string concatenation turns a null code into the text
        // null.
        viewHolder.feeCodeView.setText(bill.getSimpleTransFeeBillDto() == null ?
                "业务编号：" + bill.getBillCode() : "业务编号：" + bill.getSimpleTransFeeBillDto().getBillCode());

        viewHolder.vehicleNumberView.setText(bill.getSimpleTransFeeBillDto() == null ?
                "车 牌 号：" + bill.getVehicleNumber() : "车 牌 号：" + bill.getSimpleTransFeeBillDto().getVehicleNumber());

        // This branch runs when either time exists. The nested time wins when it is present;
        // otherwise the top-level time is used, and the condition ensures that one is non-null.
        // For example, with a nested bill whose time is null and a top-level time that is set, the
        // top-level time is formatted.
        if (bill.getTransArriveTime() != null
                || (bill.getSimpleTransFeeBillDto() !=null && bill.getSimpleTransFeeBillDto().getTransArriveTime() !=null)) {
            viewHolder.arriveTimeView.setText(bill.getSimpleTransFeeBillDto() == null
                    || bill.getSimpleTransFeeBillDto().getTransArriveTime() == null ?
                "到车时间：" + dateFormat.format(bill.getTransArriveTime()): "到车时间：" + dateFormat.format(bill.getSimpleTransFeeBillDto().getTransArriveTime()));
        } else {
            // The dash also overwrites any time left over from a recycled row.
            viewHolder.arriveTimeView.setText("--");
        }

        // The route appears only if all four names are non-empty, and TextUtils.isEmpty treats
        // null as empty. For example, begin province A and city B display as "A B".
        if (!TextUtils.isEmpty(bill.getBeginProvinceName()) && !TextUtils.isEmpty(bill.getBeginCityName())
                && !TextUtils.isEmpty(bill.getEndProvinceName()) && !TextUtils.isEmpty(bill.getEndCityName())) {
            viewHolder.nodeNameLayout.setVisibility(View.VISIBLE);
            viewHolder.beginNodeNameView.setText(bill.getBeginProvinceName() + " " + bill.getBeginCityName());
            viewHolder.endNodeNameView.setText(bill.getEndProvinceName() + " " + bill.getEndCityName());
        } else {
            viewHolder.nodeNameLayout.setVisibility(View.GONE);
        }

        // Each branch sets every mode-dependent view's visibility because a recycled row may carry
        // another mode's state. A mode outside 1 to 4 changes none of them.
        if (mode == 1) {
            viewHolder.fillReceiptButton.setVisibility(View.VISIBLE);
            viewHolder.approveStatusView.setVisibility(View.GONE);
            viewHolder.jumpIcon.setVisibility(View.GONE);
            viewHolder.priceView.setVisibility(View.GONE);
            viewHolder.confirmPriceView.setVisibility(View.GONE);
            viewHolder.darkPriceView.setVisibility(View.GONE);
        } else  if (mode == 2) {
            viewHolder.approveStatusView.setText(bill.getSimpleTransFeeBillDto() == null ?
                    bill.getApproveStatusName() : bill.getSimpleTransFeeBillDto().getApproveStatusName());
            viewHolder.approveStatusView.setVisibility(View.VISIBLE);
            viewHolder.jumpIcon.setVisibility(View.VISIBLE);
            viewHolder.fillReceiptButton.setVisibility(View.GONE);
            viewHolder.priceView.setVisibility(View.GONE);
            viewHolder.confirmPriceView.setVisibility(View.GONE);
            viewHolder.darkPriceView.setVisibility(View.GONE);
        } else if (mode == 3) {
            viewHolder.priceView.setVisibility(View.VISIBLE);
            viewHolder.jumpIcon.setVisibility(View.GONE);
            viewHolder.approveStatusView.setVisibility(View.GONE);
            viewHolder.confirmPriceView.setVisibility(View.VISIBLE);
            viewHolder.confirmPriceView.setText("");
            if (bill.getSimpleTransFeeBillDto() == null) {
                viewHolder.confirmPriceView.setText(bill.getChargingApproveStatusName());
            } else {
                viewHolder.confirmPriceView.setText(bill.getSimpleTransFeeBillDto().getChargingApproveStatusName());
            }

            viewHolder.darkPriceView.setVisibility(View.VISIBLE);
            // A null total shows a dash; otherwise concatenation prints the value's string form,
            // so 12.5 shows as 12.5.
            if (bill.getTotalCarriage() == null )
                viewHolder.darkPriceView.setText("--");
            else
                viewHolder.darkPriceView.setText("" + bill.getTotalCarriage());

            viewHolder.fillReceiptButton.setVisibility(View.GONE);

            // This branch ends with the price view hidden, and the carriage total appears in the
            // dark price view instead.
            viewHolder.priceView.setVisibility(View.GONE);
        } else if (mode == 4) {
            viewHolder.approveStatusView.setVisibility(View.GONE);
            viewHolder.jumpIcon.setVisibility(View.GONE);
            viewHolder.fillReceiptButton.setVisibility(View.GONE);
            viewHolder.priceView.setVisibility(View.VISIBLE);
            // The same null-to-dash rule as mode 3 applies, but the total goes into the visible
            // price view.
            if (bill.getTotalCarriage() == null )
                viewHolder.priceView.setText("--");
            else
                viewHolder.priceView.setText("" + bill.getTotalCarriage());

            viewHolder.confirmPriceView.setVisibility(View.GONE);
            viewHolder.darkPriceView.setVisibility(View.GONE);
            viewHolder.fillReceiptButton.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * This only stores the value. Rows already on screen keep their old layout until the list
     * binds them again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public final class ViewHolder {
        TextView transTypeView;
        TextView feeCodeView;
        TextView approveStatusView;
        TextView vehicleNumberView;
        TextView arriveTimeView;
        Button   fillReceiptButton;
        ImageView jumpIcon;
        TextView priceView;
        TextView confirmPriceView;
        TextView darkPriceView;
        View nodeNameLayout;
        TextView beginNodeNameView;
        TextView endNodeNameView;
    }
}
