/*
 * ListView adapter for goods-type dictionary entries: each row shows the entry's name, and the row
 * whose index equals selectedPosition is marked selected, with the starting selection given at
 * construction.
 */
package com.jd.mrd.bbusinesshalllib.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.BasicDictDto;

import java.util.List;

public class GoodsTypeAdapter extends BBusinessBaseAdapter<BasicDictDto> {

    public GoodsTypeAdapter(FragmentActivity activty, List<BasicDictDto> items, int selectedPosition) {
        super(activty, items);
        // Set after super so the caller's choice replaces the base default of -1; later changes go
        // through setSelectedPosition, which redraws the rows.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater
                    .inflate(R.layout.bbusinesshalllib_dialog_goods_type_item_layout, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_goods_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BasicDictDto dto = items.get(position);
        holder.nameText.setText(dto.getDictName());
        // Cleared on every other row so a recycled view does not keep an old selection.
        holder.nameText.setSelected(selectedPosition == position);
        return convertView;
    }

    public final class ViewHolder {
        TextView nameText;
    }
}
