/*
 * Lists refund products in a ListView, one row per OrderDetail, showing its product id, count and
 * name. Rows are recycled through an ItemHolder kept in the view's tag, and every bind rewrites
 * all three texts so no value carries over from an earlier item.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.OrderDetail;

import java.util.List;

public class RefundProductAdapter extends BaseAdapter {
    private List<OrderDetail> orderDetails;
    private LayoutInflater inflater;
    public RefundProductAdapter(List<OrderDetail> orderDetails, BaseActivity activity){
        this.orderDetails = orderDetails;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return orderDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return orderDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids stay stable only while the list order stays the
        // same.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ItemHolder holder;
        // Views are looked up only when a row is first inflated; later calls reuse the holder from
        // the tag.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.largedelivery_refund_good_item, null);
            holder.idView = convertView.findViewById(R.id.tv_good_id);
            holder.countView = convertView.findViewById(R.id.tv_good_count);
            holder.nameView = convertView.findViewById(R.id.tv_good_name);
            convertView.setTag(holder);
        }else{
            holder = (ItemHolder) convertView.getTag();
        }
        holder.idView.setText(orderDetails.get(position).getProductId());
        // getNum returns a String, so a count such as "2" is shown as given and not treated as a
        // resource id.
        holder.countView.setText(orderDetails.get(position).getNum());
        holder.nameView.setText(orderDetails.get(position).getName());

        return convertView;
    }

    class ItemHolder {
        TextView idView;
        TextView nameView;
        TextView countView;
    }


}
