package com.jd.mrd.jdhelp.function.tc.reservationtc.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.PurchaseDetail;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.PurchaseOrderBean;

import java.util.ArrayList;

/**
 * 采购单适配器
 */
public class PurchaseOrderAdapter extends BaseExpandableListAdapter {

    /**
     * Adapter for an expandable list: each group is one purchase order and its children are that
     * order's goods lines.
     */
    private Context context;
    private ArrayList<PurchaseOrderBean> purchaseOrderList;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, so deletions below change the caller's list too.
     */
    public PurchaseOrderAdapter(Context context,ArrayList<PurchaseOrderBean> purchaseOrderList){
        this.context =context;
        this.purchaseOrderList = purchaseOrderList;
        inflater =LayoutInflater.from(this.context);
    }

    @Override
    public int getGroupCount() {
        return purchaseOrderList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child row per goods line of this order.
        return purchaseOrderList.get(groupPosition).getPurchaseDetailList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return purchaseOrderList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return purchaseOrderList.get(groupPosition).getPurchaseDetailList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which shift after a delete. That matches hasStableIds returning
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused, so the listeners
        // below always go onto a new view and never pile up.
        View view =inflater.inflate(R.layout.big_purchase_order_group_item, null);
        TextView purchaseNoTv=(TextView) view.findViewById(R.id.purchase_no_tv);
        purchaseNoTv.setText(purchaseOrderList.get(groupPosition).getPoNo());
        // A clickable header takes the tap itself instead of passing it to the list's group-click
        // handling.
        view.setClickable(true);
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view =inflater.inflate(R.layout.big_purchase_order_child_item, null);
        TextView goodNoTv =(TextView)view.findViewById(R.id.good_no_tv);
        TextView goodNameTv =(TextView)view.findViewById(R.id.good_name_tv);
        TextView mayReservationNumTv =(TextView)view.findViewById(R.id.may_reservation_num_tv);
        TextView numSubTv =(TextView)view.findViewById(R.id.num_sub_tv);
        TextView numAddTv =(TextView)view.findViewById(R.id.num_add_tv);
        final EditText numEt =(EditText)view.findViewById(R.id.num_et);
        Button deleteBtn =(Button)view.findViewById(R.id.delete_btn);

        final PurchaseDetail purchaseDetail =purchaseOrderList.get(groupPosition).getPurchaseDetailList().get(childPosition);

        goodNoTv.setText(purchaseDetail.getGoodsNo());
        goodNameTv.setText(purchaseDetail.getGoodsName());
        mayReservationNumTv.setText(purchaseDetail.getCanBookQty());
        // Appending "" turns the number into text, so setText shows the count rather than taking
        // it as a resource id.
        numEt.setText(purchaseDetail.getBookQty()+"");

        numAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is read from the bean, not the edit box. The watcher below keeps the
                // bean in step with typing.
                int num = Integer.valueOf(purchaseDetail.getBookQty());
                purchaseDetail.setBookQty(num + 1);
                // Rebinds the rows so the edit box shows the new count.
                notifyDataSetChanged();
            }
        });
        numSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num =Integer.valueOf(purchaseDetail.getBookQty());
                // Floors at zero: 1 becomes 0, and 0 stays 0.
                purchaseDetail.setBookQty(num - 1<=0?0:num - 1);
                notifyDataSetChanged();
            }
        });

        // The watcher is added after the initial setText, so filling the box does not write back
        // to the bean.
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored as 0. Any other text goes through Integer.valueOf.
                purchaseDetail.setBookQty(Integer.valueOf(numEt.getText().toString().equals("")?"0":numEt.getText().toString()));
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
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
                        // The positions are the ones captured when this row was bound.
                        // notifyDataSetChanged rebinds the rows, so later rows get fresh
                        // positions.
                        purchaseOrderList.get(groupPosition).getPurchaseDetailList().remove(childPosition);

                        // An order left with no goods lines is removed, so no header is shown
                        // without children.
                        if(purchaseOrderList.get(groupPosition).getPurchaseDetailList().isEmpty()){
                            purchaseOrderList.remove(groupPosition);
                        }

                        notifyDataSetChanged();
                    }
                }).create().show();
            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
