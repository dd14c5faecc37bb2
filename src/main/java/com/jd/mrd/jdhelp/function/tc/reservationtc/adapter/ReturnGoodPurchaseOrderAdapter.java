package com.jd.mrd.jdhelp.function.tc.reservationtc.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodPurchaseOrderBean;

import java.util.ArrayList;

/**
 * purchaseOrders is the fragment's own list, held by reference, so a delete here also removes the
 * order from what the fragment submits.
 */
public class ReturnGoodPurchaseOrderAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ReturnGoodPurchaseOrderBean> purchaseOrders;
    private LayoutInflater inflater;

    public ReturnGoodPurchaseOrderAdapter(Context context,ArrayList<ReturnGoodPurchaseOrderBean> purchaseOrders){
        this.context = context;
        this.purchaseOrders = purchaseOrders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return purchaseOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return purchaseOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change after a delete and are not stable.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.returngood_protectpurchaseorder_list_item,null);
            holder.returnNoTv = (TextView) convertView.findViewById(R.id.returngood_no_tv);
            holder.warehouseNameTv = (TextView) convertView.findViewById(R.id.warehouse_name_tv);
            holder.realReturnQtyTv = (TextView) convertView.findViewById(R.id.returngood_num_tv);
            holder.deleteButton = (Button) convertView.findViewById(R.id.delete_btn);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReturnGoodPurchaseOrderBean orderBean = purchaseOrders.get(position);

        holder.returnNoTv.setText(orderBean.getReturnNo());
        holder.warehouseNameTv.setText(orderBean.getWhName());
        // Appending "" makes the argument a String, so setText shows the number instead of reading
        // it as a resource id.
        holder.realReturnQtyTv.setText(orderBean.getRealReturnQty() + "");

        // A new listener is set on every bind so it captures this row's position. A reused view
        // would otherwise delete the row it was first bound to.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示").setMessage("是否删除？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();// 取消弹出框
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This removes by the position captured at bind time. notifyDataSetChanged
                        // re-binds the remaining rows, so their listeners pick up the shifted
                        // positions.
                        purchaseOrders.remove(position);
                        notifyDataSetChanged();
                    }
                }).create().show();
            }
        });

        return convertView;
    }

    class ViewHolder{
        TextView returnNoTv;
        TextView warehouseNameTv;
        TextView realReturnQtyTv;
        Button deleteButton;
    }
}
