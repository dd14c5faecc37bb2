/*
 * Binds each shop in the supplied list to a row that shows its site name and a checkbox for
 * choosing shops for a new plan. The check state for each position is kept in checkStates. Each
 * checkbox click records the new state there and reports it to the owning handler, together with
 * the row position. When the static cancel flag on CreateNewPlanActivity is set, the next row
 * bound resets every state to unchecked.
 */
package com.jd.mrd.jdhelp.site.shopvisit.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.las.jdams.phone.info.common.ShopInfo;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.shopvisit.activity.CreateNewPlanActivity;

import java.util.ArrayList;
import java.util.List;

public class CreateNewPlanAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ShopInfo> shops;
    private Handler handler;
    private List<Integer> positions = new ArrayList<Integer>();
    /**
     * Holds one Boolean per shop position. initCheckStates must have filled it before any checkbox
     * is clicked, because set() on a missing index throws.
     */
    private List<Boolean> checkStates = new ArrayList<Boolean>();

    public CreateNewPlanAdapter(Context context, List<ShopInfo> shops, Handler handler) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.shops = shops;
        this.handler = handler;

    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inserts false at indices 0 through size-1, so every shop's entry then reads false. Any
     * entries already present are pushed behind the new ones rather than removed.
     */
    public void initCheckStates() {
        for (int i = 0; i < shops.size(); i++) {
            checkStates.add(i, false);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_createnewplan_listview_item, null);
            holder.shopName = (TextView) convertView.findViewById(R.id.tv_shop);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_shop_listview_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.shopName.setText(shops.get(position).getSite_name());
        // The first row bound after the flag is set consumes it: that row resets the states and
        // clears the flag.
        if (CreateNewPlanActivity.isCancelled) {
            initCheckStates();
            holder.checkBox.setChecked(false);
            CreateNewPlanActivity.isCancelled = false;
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the checkbox, so isChecked() below returns the new
                // state.
                Message message = handler.obtainMessage();
                CheckBox checkBox = (CheckBox) v;
                // 将该选项的状态存储到checkStates
                checkStates.set(position, checkBox.isChecked());
                // 根据是否选中给出相应的提示
                if (checkBox.isChecked()) {
                    // A checked box sends what 100 and an unchecked box sends 101; in both cases
                    // the row position is boxed into obj.
                    message.what = 100;
                }
                else {
                    message.what = 101;
                }
                message.obj = position;
                handler.sendMessage(message);
            }
        });
        // 根据checkStates里面的数据更新CheckBox的选中状态
        if (checkStates != null && checkStates.size() > 1) {
            holder.checkBox.setChecked(checkStates.get(position));
        }
        return convertView;
    }

    public final class ViewHolder {
        TextView shopName;
        CheckBox checkBox;
    }
}
