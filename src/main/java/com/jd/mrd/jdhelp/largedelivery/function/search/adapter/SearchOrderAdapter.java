/*
 * Binds a list of PS_Orders to list rows, each showing the order id, the creation time, a status
 * label chosen from the state code and an upload note built from the update time. Rows are
 * recycled through a ViewHold kept in each row's tag. setOrderList swaps in a new list and
 * refreshes the rows.
 */
package com.jd.mrd.jdhelp.largedelivery.function.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;

import java.util.List;

public class SearchOrderAdapter extends BaseAdapter{

    private Context context;
    /**
     * May be null; getCount then reports 0, so the list shows no rows.
     */
    private List<PS_Orders> orderList;
    public SearchOrderAdapter(List<PS_Orders> orderList,Context context){
        this.orderList = orderList;
        this.context = context;
    }
    /**
     * Replaces the list reference rather than copying it, then asks the view to rebind every
     * visible row.
     */
    public void setOrderList(List<PS_Orders> orderList){
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (orderList == null) ? 0:orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return (orderList == null) ? null:orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an id follows the row slot and not the order it shows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // AdapterView only asks for positions below getCount, so this runs only when the list is
        // non-null.
        PS_Orders item = orderList.get(position);
        ViewHold vh = null;
        // A fresh row inflates the layout and caches its four text views in a ViewHold stored as
        // the tag. A recycled row just reads that tag back, skipping the lookups.
        if(convertView == null){
            vh = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.largedelivery_activity_search_item,null);
            vh.orderIdView = (TextView)convertView.findViewById(R.id.order_id_value_tv);
            vh.orderDateView = (TextView)convertView.findViewById(R.id.order_date_value_tv);
            vh.orderStateView = (TextView)convertView.findViewById(R.id.order_state_value_tv);
            vh.orderLogView = (TextView)convertView.findViewById(R.id.order_log_value_tv);
            convertView.setTag(vh);
        }else
            vh = (ViewHold )convertView.getTag();

        vh.orderIdView.setText(item.getOrderID());
        vh.orderDateView.setText(item.getCreateTime());
        // State "3" shows the rejected label, "2" delivered and "4" redelivery, and each of these
        // shows the log line. Any other code, null included, shows the in-delivery label and hides
        // the log line with INVISIBLE, which keeps its space in the row.
        if("3".equals(item.getState())){
            vh.orderStateView.setText("拒收");
            vh.orderLogView.setVisibility(View.VISIBLE);
        }
        else if("2".equals(item.getState())){
            vh.orderStateView.setText("妥投");
            vh.orderLogView.setVisibility(View.VISIBLE);
        }
        else if("4".equals(item.getState())){
            vh.orderStateView.setText("再投");
            vh.orderLogView.setVisibility(View.VISIBLE);
        }
        else{
            vh.orderStateView.setText("配送中");
            vh.orderLogView.setVisibility(View.INVISIBLE);
        }
        // The log text is always rewritten because a recycled row may still carry the previous
        // order's note. For example, an update time of "10:05" gives "10:05 上传成功", and an empty
        // one gives blank text.
        if(!TextUtils.isEmpty(item.getUpdateTime())){

            vh.orderLogView.setText(item.getUpdateTime()+" 上传成功");
        }
        else{
            vh.orderLogView.setText("");
        }
        return convertView;
    }

    class ViewHold{
        TextView orderIdView;
        TextView orderDateView;
        TextView orderStateView;
        TextView orderLogView;
    }
}
