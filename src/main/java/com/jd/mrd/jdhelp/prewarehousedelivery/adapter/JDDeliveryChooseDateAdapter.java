/*
 * Renders a list of selectable dates as one TextView per row, showing each JDChangeTimeDto's date
 * text and highlighting the entries whose isCheck flag is set. Rows are recycled through a
 * ViewHolder kept in the row's tag. Selection is stored in the data items rather than in the
 * adapter, so a caller changes the highlighted date by updating those flags and refreshing the
 * list.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.jdhelp.prewarehousedelivery.base.PreWarehouseBaseListAdapter;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.JDChangeTimeDto;

public class JDDeliveryChooseDateAdapter extends PreWarehouseBaseListAdapter<JDChangeTimeDto> {

    public JDDeliveryChooseDateAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A freshly inflated row gets a new holder, and a recycled row reuses the holder already
        // stored in its tag, so findViewById runs once per row view rather than once per bind.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.prewarehouse_item_choose_time_date, null);
            viewHolder.dateView = (TextView) convertView
                    .findViewById(R.id.item_change_time_date_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.dateView.setText(getItem(position).getDate());
        // Both branches set the background and the text color because a recycled row may still
        // carry the other state's colors. A checked date gets a white background with
        // accent-colored text, and an unchecked one gets a grey background with dark text.
        if (getItem(position).isCheck()) {
            viewHolder.dateView.setBackgroundColor(context.getResources()
                    .getColor(R.color.white));
            viewHolder.dateView.setTextColor(context.getResources()
                    .getColor(R.color.jddelivery_color_FE5344));
        } else {
            viewHolder.dateView.setBackgroundColor(context.getResources()
                    .getColor(R.color.jddelivery_color_EFEFEF));
            viewHolder.dateView.setTextColor(context.getResources()
                    .getColor(R.color.jddelivery_color_404040));
        }

        return convertView;
    }

    class ViewHolder {
        TextView dateView;
    }
}
