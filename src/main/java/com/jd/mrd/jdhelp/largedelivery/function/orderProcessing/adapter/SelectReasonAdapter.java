/*
 * Shows a list of reasons from which the user picks one, marking the chosen row with a highlight
 * text color, a selected state and a visible check icon. The caller records the choice through
 * setSelectedPosition, which triggers a redraw. getView then compares each row's position with the
 * stored index to decide its look.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.SelectReasonBean;

import java.util.List;

public class SelectReasonAdapter extends BaseAdapter {

    private List<SelectReasonBean> reasons;
    private LayoutInflater inflater;
    /**
     * Holds the chosen row index; it starts at 0, so the first reason appears selected until
     * setSelectedPosition is called.
     */
    private int selectedPosition;

    public SelectReasonAdapter(List<SelectReasonBean> reasons, BaseActivity activity){
        this.reasons = reasons;
        inflater = LayoutInflater.from(activity);
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        // Redraws the rows so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // reasons must be non-null, since its size is read directly.
        return reasons.size();
    }

    @Override
    public Object getItem(int i) {
        return reasons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.largedelivery_refund_reason_item, null);
            holder.reasonText = convertView.findViewById(R.id.tv_refund_reason);
            holder.choiceIcon = convertView.findViewById(R.id.iv_refund_choice);
            convertView.setTag(holder);
        }else{
            holder = (ItemHolder) convertView.getTag();
        }

        holder.reasonText.setText(reasons.get(position).getReasonContent());

        // Both branches reset color, selected state and icon, because a recycled view may still
        // carry the look of a previously selected row. A value outside 0 to count-1, such as -1,
        // leaves every row unselected.
        if(selectedPosition == position){
            holder.reasonText.setSelected(true);
            holder.reasonText.setTextColor(Color.parseColor("#F0250F"));
            holder.choiceIcon.setVisibility(View.VISIBLE);
        }else{
            holder.reasonText.setSelected(false);
            holder.reasonText.setTextColor(Color.parseColor("#2E2D2D"));
            holder.choiceIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ItemHolder {
        public TextView reasonText;
        public ImageView choiceIcon;
    }
}
