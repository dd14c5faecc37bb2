/*
 * Renders a list of selectable reasons, showing each OrderRelatedReason's reason string and
 * styling it as selected or normal according to the item's isCheck flag. It follows the same
 * recycling pattern as the date and time pickers, with the holder stored in the row tag. Selection
 * is read from the data items, so changing the selection means updating those flags and refreshing
 * the list.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.jdhelp.prewarehousedelivery.base.PreWarehouseBaseListAdapter;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.OrderRelatedReason;

public class JDDeliveryChooseReasonAdapter extends PreWarehouseBaseListAdapter<OrderRelatedReason> {

    public JDDeliveryChooseReasonAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and the view lookup happen only for new rows, and recycled rows take their
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.prewarehouse_item_choose_reason, null);
            viewHolder.reasonView = (TextView) convertView
                    .findViewById(R.id.item_choose_reason_reasonDesc_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.reasonView.setText(getItem(position).getReasonStr());
        // Both the background drawable and the text color are reset in each branch because
        // recycled rows would otherwise keep the previous item's look. Selected rows use the
        // "select" drawable with accent text, and unselected rows use the "normal" drawable with
        // grey text.
        if (getItem(position).isCheck()) {
            viewHolder.reasonView.setBackgroundResource(R.drawable.jddelivery_choose_reason_bg_select);
            viewHolder.reasonView.setTextColor(context.getResources().getColor(R.color.jddelivery_color_FE5344));
        } else {
            viewHolder.reasonView.setBackgroundResource(R.drawable.jddelivery_choose_reason_bg_normal);
            viewHolder.reasonView.setTextColor(context.getResources().getColor(R.color.jddelivery_color_7E7E7E));
        }
        return convertView;
    }

    class ViewHolder {
        TextView reasonView;
    }

}
