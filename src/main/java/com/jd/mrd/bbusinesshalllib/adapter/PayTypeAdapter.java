/*
 * A list adapter for pay types. A row is marked selected when its position equals
 * selectedPosition, which comes from BBusinessBaseAdapter. Rows reuse their views through a
 * ViewHolder kept in the view's tag.
 */
package com.jd.mrd.bbusinesshalllib.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.BasicDictDto;

import java.util.List;

/**
 * 支付方式单选列表，当前选中的一行处于选中状态。
 */
public class PayTypeAdapter extends BBusinessBaseAdapter<BasicDictDto> {

    public PayTypeAdapter(FragmentActivity activity, List<BasicDictDto> items, int curPosition) {
        super(activity, items);
        // The field is written directly and curPosition is not checked against the list size, so a
        // value such as -1 leaves every row unselected.
        this.selectedPosition = curPosition;
    }

    public void setCurPosition(int curPosition) {
        setSelectedPosition(curPosition);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bbusinesshalllib_dialog_pay_type_item_layout, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_pay_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BasicDictDto dto = items.get(position);
        holder.nameText.setText(dto.getDictName());
        // setSelected is applied on every bind, because a reused view keeps the selected state of
        // the row it last showed.
        holder.nameText.setSelected(selectedPosition == position);
        return convertView;
    }

    public final class ViewHolder {
        TextView nameText;
    }
}
