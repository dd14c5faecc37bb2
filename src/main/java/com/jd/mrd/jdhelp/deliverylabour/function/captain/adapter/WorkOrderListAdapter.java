/*
 * Shows work orders in a list and styles each row by its status code 0, 1 or 2. Each status sets
 * its own status label, badge background, button text and title text. The right-hand column joins
 * the order's values with newlines, adding more fields as the status rises. Every row's button
 * reports only its position to the OnOrderCancelListener given at construction, whatever text the
 * button shows. Views are recycled through a ViewHolder kept in each row's tag.
 */
package com.jd.mrd.jdhelp.deliverylabour.function.captain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.deliverylabour.R;
import com.jd.mrd.jdhelp.deliverylabour.bean.WorkOrder;
import com.jd.mrd.jdhelp.deliverylabour.callbacks.OnOrderCancelListener;

import java.text.SimpleDateFormat;
import java.util.List;

public class WorkOrderListAdapter extends BaseAdapter {
    public interface SelectBarcodeInter{

    }

    /**
     * Kept by reference, not copied, so changes made by the caller show on the next redraw.
     */
    private List<WorkOrder> orders;

    private LayoutInflater inflater;

    /**
     * A 24-hour pattern, so 2 p.m. shows as 14:00; the default locale and time zone apply.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OnOrderCancelListener cancelListener;

    private Context context;

    public WorkOrderListAdapter(Context context, List<WorkOrder> orders, OnOrderCancelListener listener) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
        this.cancelListener = listener;

    }

    @Override
    public int getCount() {
        return orders.size();
    }

    /**
     * Always null; getItemId returns the position itself.
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            // A new row inflates the layout and caches its five child views. A recycled row takes
            // the holder from its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.labour_work_order_list_item, null);
                holder.snText = (TextView) convertView.findViewById(R.id.tv_work_order_sn);
                holder.statusText = (TextView) convertView.findViewById(R.id.tv_work_order_status);
                holder.leftText = (TextView) convertView.findViewById(R.id.tv_left);
                holder.rightText = (TextView) convertView.findViewById(R.id.tv_right);
                holder.opButton = (Button) convertView.findViewById(R.id.btn_ope);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            WorkOrder order = orders.get(position);
            // The labour_work_order string is used as a format, with the order's getAssignSn()
            // value filled in.
            holder.snText.setText(context.getString(R.string.labour_work_order, order.getAssignSn()));

            // A status other than 0, 1 or 2 matches no branch, so a recycled row keeps the status,
            // button and texts it was last given.
            if (order.getStatus() == 0) {
                setStatusStyle(holder.statusText, context.getResources().getString(R.string.labour_wait_check),
                        R.drawable.labour_wait_check_bg, context.getResources().getColor(R.color.labour_wait_check_color));
                setButtonStyle(holder.opButton, "撤回",
                        R.drawable.labour_wait_check_bg, context.getResources().getColor(R.color.labour_wait_check_color));
                holder.leftText.setText(context.getResources().getString(R.string.labour_work_order_title_wait_check));

                // Status 0 shows three lines: creation time, expected number and organization full
                // name.
                holder.rightText.setText(dateFormat.format(order.getCreateTime()) + "\n" +
                        order.getExpectNumber() + "\n" +
                        order.getOrganizationFullname());
            } else if (order.getStatus() == 1) {
                setStatusStyle(holder.statusText, context.getResources().getString(R.string.labour_wait_ensure),
                        R.drawable.labour_wait_ensure_bg, context.getResources().getColor(R.color.labour_wait_ensure_color));
                setButtonStyle(holder.opButton, "拨打电话",
                        R.drawable.labour_work_order_call_bg, context.getResources().getColor(R.color.labour_wait_ensure_color));
                holder.leftText.setText(context.getResources().getString(R.string.labour_work_order_title_wait_ensure));

                // Status 1 shows five lines, adding the arrival number and the erp value followed
                // by a space and its telephone.
                holder.rightText.setText(dateFormat.format(order.getCreateTime()) + "\n" +
                        order.getExpectNumber() + "\n" +
                        order.getArrivalNumber() + "\n" +
                        order.getErp() + " " + order.getErpTelephone() + "\n" +
                        order.getOrganizationFullname());

            } else if (order.getStatus() == 2) {
                setStatusStyle(holder.statusText, context.getResources().getString(R.string.labour_has_ensure),
                        R.drawable.labour_has_ensure_bg, context.getResources().getColor(R.color.labour_has_ensure_color));
                // Status 2 uses the call background and the status-1 text color for its button,
                // the same as status 1.
                setButtonStyle(holder.opButton, "拨打电话",
                        R.drawable.labour_work_order_call_bg, context.getResources().getColor(R.color.labour_wait_ensure_color));
                holder.leftText.setText(context.getResources().getString(R.string.labour_work_order_title_has_ensure));

                // Status 2 shows six lines, adding the leave number after the arrival number.
                holder.rightText.setText(dateFormat.format(order.getCreateTime()) + "\n" +
                        order.getExpectNumber() + "\n" +
                        order.getArrivalNumber() + "\n" +
                        order.getLeaveNumber() + "\n" +
                        order.getErp() + " " + order.getErpTelephone() + "\n" +
                        order.getOrganizationFullname());

            }

            // Each bind replaces the listener and captures this bind's position, so a recycled row
            // reports its current position.
            holder.opButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener given, tapping the button does nothing.
                    if (cancelListener != null) {
                        cancelListener.onOrderCancel(position);
                    }
                }
            });

            return convertView;
    }

    /**
     * textColor is a resolved color value, not a resource id; callers pass the result of getColor.
     */
    private void setStatusStyle(TextView statusText, String text, int bgResource, int textColor) {
        statusText.setText(text);
        statusText.setBackgroundResource(bgResource);
        statusText.setTextColor(textColor);

    }

    /**
     * Same as setStatusStyle but for the row's button; the colour is also already resolved.
     */
    private void setButtonStyle(Button button, String text, int bgResource, int textColor) {
        button.setText(text);
        button.setBackgroundResource(bgResource);
        button.setTextColor(textColor);
    }

    public final class ViewHolder {
        TextView snText;
        TextView statusText;
        TextView leftText;
        TextView rightText;
        Button opButton;

    }
}
