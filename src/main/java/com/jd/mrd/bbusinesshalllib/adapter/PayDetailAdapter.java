/*
 * ListView adapter for a fee breakdown: each row shows a PriceItemDto's fee type name and its
 * amount formatted to two decimals with the currency unit appended.
 */
package com.jd.mrd.bbusinesshalllib.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.PriceItemDto;

import java.util.List;

public class PayDetailAdapter extends BBusinessBaseAdapter<PriceItemDto> {

    public PayDetailAdapter(FragmentActivity activty, List<PriceItemDto> items) {
        super(activty, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater
                    .inflate(R.layout.bbusinesshalllib_dialog_pay_detail_item_layout, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_cost_name);
            holder.valueText = (TextView) convertView.findViewById(R.id.tv_cost_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PriceItemDto dto = items.get(position);
        holder.nameText.setText(dto.getFeeTypeName());
        // E.g. an amount of 12.5 becomes 12.50 元; String.format without a Locale uses the device
        // default, so the decimal separator follows it.
        String amountText = String.format(amountFormat,dto.getAmount());
        holder.valueText.setText(amountText);
        return convertView;
    }

    /**
     * Declared after getView but, as an instance field, set before any row is bound.
     */
    private String amountFormat = "%.2f 元";

    public final class ViewHolder {
        TextView nameText;
        TextView valueText;
    }
}
