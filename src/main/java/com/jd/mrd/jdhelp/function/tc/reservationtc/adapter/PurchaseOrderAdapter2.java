package com.jd.mrd.jdhelp.function.tc.reservationtc.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.PurchaseOrderBean;

import java.util.ArrayList;

/**
 * 采购单适配
 */

public class PurchaseOrderAdapter2 extends BaseAdapter {
    /**
     * Flat list, one row per purchase order. The reservation quantity and box count are held as
     * strings on the bean.
     */
    private ArrayList<PurchaseOrderBean> purchaseOrders;
    private Context context;
    private LayoutInflater inflater;

    public PurchaseOrderAdapter2(ArrayList<PurchaseOrderBean> purchaseOrders, Context context){
        // The list is kept by reference, so deleting a row also removes it from the caller's list.
        this.purchaseOrders =purchaseOrders;
        this.context =context;
        inflater  =LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view and holder are made on every call and convertView is not reused. Each bind
        // therefore attaches its own listeners to a fresh view.
        View view =inflater.inflate(R.layout.purchase_order_item,null);
        final ViewHolder holder= new ViewHolder();
        holder.purchaseOrderNumTv=(TextView)view.findViewById(R.id.purchase_order_num_tv) ;
        holder.mayReservationNumTv=(TextView)view.findViewById(R.id.may_reservation_num_tv);
        holder.reservationNumSubTv=(TextView)view.findViewById(R.id.reservation_num_sub_tv);
        holder.reservationNumAddTv=(TextView)view.findViewById(R.id.reservation_num_add_tv);
        holder.boxNumSubTv=(TextView)view.findViewById(R.id.box_num_sub_tv);
        holder.boxNumAddTv=(TextView)view.findViewById(R.id.box_num_add_tv);
        holder.reservationNumEt=(EditText) view.findViewById(R.id.reservation_num_tv);
        holder.boxNumEt=(EditText)view.findViewById(R.id.box_num_tv);
        holder.deleteBtn=(Button)view.findViewById(R.id.delete_btn);
        view.setTag(holder);

        final PurchaseOrderBean purchaseOrder=purchaseOrders.get(position);
        holder.purchaseOrderNumTv.setText(purchaseOrder.getPoNo());
        // Quantity still available = purchase − booked − received, e.g. 100 − 30 − 20 = 50.
        // Appending "" makes it text for setText.
        holder.mayReservationNumTv.setText((purchaseOrder.getPurchaseQty()-purchaseOrder.getBookedQty()-purchaseOrder.getReceivedQty())+"");
        // The quantity fields are strings here, so they go straight into the edit boxes.
        holder.reservationNumEt.setText(purchaseOrder.getBookQty());
        holder.boxNumEt.setText(purchaseOrder.getBookBoxQty());

        holder.reservationNumSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored string is parsed, lowered by one with a floor of zero, and stored
                // back as a string.
                int num =Integer.valueOf(purchaseOrder.getBookQty());
                purchaseOrder.setBookQty((num - 1<=0?0:num - 1)+"");
                notifyDataSetChanged();
            }
        });
        holder.reservationNumAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one to the parsed reservation quantity. notifyDataSetChanged then redraws
                // the edit box.
                int num = Integer.valueOf(purchaseOrder.getBookQty());
                purchaseOrder.setBookQty((num + 1) + "");
                notifyDataSetChanged();
            }
        });
        holder.boxNumSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same floor-at-zero rule as the reservation counter, applied to the box count.
                int num =Integer.valueOf(purchaseOrder.getBookBoxQty());
                purchaseOrder.setBookBoxQty((num - 1<=0?0:num - 1)+"");
                notifyDataSetChanged();
            }
        });
        holder.boxNumAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.valueOf(purchaseOrder.getBookBoxQty());
                purchaseOrder.setBookBoxQty((num + 1) + "");
                notifyDataSetChanged();
            }
        });

        // The watchers are added after the initial setText, so filling the boxes does not write
        // back to the bean.
        holder.reservationNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored as "0". Other text is stored unparsed and is only parsed
                // when a +/- button is tapped.
                purchaseOrder.setBookQty(holder.reservationNumEt.getText().toString().equals("") ? "0" : holder.reservationNumEt.getText().toString());

            }
        });

        holder.boxNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                purchaseOrder.setBookBoxQty(holder.boxNumEt.getText().toString().equals("") ? "0" : holder.boxNumEt.getText().toString());

            }
        });

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context).setTitle("提示").setMessage("是否删除？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes by the position captured at bind time. notifyDataSetChanged
                        // rebinds every row with current positions.
                        purchaseOrders.remove(position);
                        notifyDataSetChanged();
                    }
                }).create().show();
            }
        });

        return view;
    }

    class ViewHolder{
        TextView purchaseOrderNumTv ;
        TextView mayReservationNumTv;
        TextView reservationNumSubTv ;
        TextView reservationNumAddTv ;
        TextView boxNumSubTv;
        TextView boxNumAddTv ;
        EditText reservationNumEt ;
        EditText boxNumEt;
        Button deleteBtn ;
    }

}
