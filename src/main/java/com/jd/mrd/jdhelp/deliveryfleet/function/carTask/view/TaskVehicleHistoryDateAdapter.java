/*
 * A GridView adapter for the date labels in the history filter drawer. Each cell shows one string
 * from dataList and is marked selected when its index equals curPosition. selectPosition moves the
 * mark and redraws, so the cell the user chose stands out.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskVehicleHistoryDateAdapter extends BaseAdapter {
    public List<String> dataList = new ArrayList<>();

    public BaseActivity mActivity;

    public LayoutInflater inflater;

    /**
     * -1 matches no index, so no cell is marked; the list screen passes -1 on reset.
     */
    private int curPosition= -1;//当前选中位置

    public TaskVehicleHistoryDateAdapter(List<String> dataList, BaseActivity activity) {
        this.dataList = dataList;
        this.mActivity = activity;
        inflater = LayoutInflater.from(mActivity);
    }

    public void selectPosition(int position){
        curPosition = position;
        // Redraws the visible cells so that the selected state moves to the new cell.
        notifyDataSetChanged();
    }

    public View getInitView(int position, View convertView, ViewGroup parent) {
        ViewHold hold = null;
        if (convertView == null) {
            hold = new ViewHold();
            // A new cell is inflated only when the grid offers no recycled view; a recycled view
            // keeps its holder in the tag.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fleet_history_date_item, null);
            hold.tvDateValue = (TextView) convertView.findViewById(R.id.tv_date_value);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        hold.tvDateValue.setText(dataList.get(position));
        // Because recycled views are reused, the selected state must be set on every bind, not
        // only when the view is inflated.
        hold.tvDateValue.setSelected(curPosition == position);
        return convertView;
    }

    class ViewHold {

        private TextView tvDateValue;



    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        if (dataList == null) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (dataList == null) {
            return null;
        } else {
            return dataList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getInitView(position, convertView, parent);
    }
}
