/*
 * Renders a list of selectable time slots from JDChangeTimeDto items. Each row shows the item's
 * text and marks the checked entries with an accent text color and a visible check icon. It uses
 * the same item type as the date picker, so one list of DTOs can serve either view. Selection
 * lives in each item's isCheck flag, and rows are recycled through a ViewHolder held in the tag.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.jdhelp.prewarehousedelivery.base.PreWarehouseBaseListAdapter;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.JDChangeTimeDto;

public class JDDeliveryChooseTimeAdapter extends PreWarehouseBaseListAdapter<JDChangeTimeDto> {

    public JDDeliveryChooseTimeAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Both views are looked up only when a row is first inflated, and the holder caching them
        // is stored in the tag for later reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.prewarehouse_item_choose_time_time, null);
            viewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.item_change_time_time_tv);
            viewHolder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.item_change_time_time_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The date field carries the label shown here. The time adapter reads the same getter as
        // the date adapter, so the text that appears depends entirely on what the caller put into
        // each DTO.
        String time = getItem(position).getDate();
        viewHolder.timeView.setText(time);
        if (getItem(position).isCheck()) {
            viewHolder.timeView.setTextColor(context.getResources()
                    .getColor(R.color.jddelivery_color_FE5344));
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.timeView.setTextColor(context.getResources()
                    .getColor(R.color.jddelivery_color_404040));
            // INVISIBLE rather than GONE keeps the icon's space reserved, so the text does not
            // shift between checked and unchecked rows. Both branches also reset the color for
            // recycled rows.
            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView timeView;
        ImageView checkIcon;
    }
}
