/*
 * Turns a list of PurchaseOrder entries into two-line rows built in code. The top line shows order
 * number and status; the lower line shows warehouse, kind count and creation time. Rows use the
 * same tag scheme as the goods list, keeping both TextViews in an array set as the row tag. Every
 * shown field passes through text(), so a missing value prints as nothing.
 */
package com.jd.mrd.jdmobileeclp.function.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.function.purchase.model.PurchaseOrder;

import java.util.List;

/**
 * 采购单列表：每行显示采购单号和状态，下面是仓库、商品种数和创建时间。
 */
public class PurchaseOrderAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports 0 rows.
     */
    private final List<PurchaseOrder> orders;
    private final Context context;

    public PurchaseOrderAdapter(List<PurchaseOrder> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public PurchaseOrder getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView[] holder;
        if (convertView == null) {
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            holder = new TextView[] {new TextView(context), new TextView(context)};
            holder[0].setTextColor(0xFF333333);
            holder[1].setTextColor(0xFF888888);
            row.addView(holder[0]);
            row.addView(holder[1]);
            row.setTag(holder);
            convertView = row;
        } else {
            // A recycled row carries the array stored when it was created; a convertView not
            // created here would fail this cast.
            holder = (TextView[]) convertView.getTag();
        }
        PurchaseOrder order = getItem(position);
        holder[0].setText("采购单号：" + text(order.getOrderNo()) + "  " + text(order.getStatusName()));
        // skuCount is a String, so it goes through text() like the other fields; e.g. warehouse
        // null and skuCount "3" gives "  商品种数：3  " followed by the time.
        holder[1].setText(text(order.getWarehouseName()) + "  商品种数：" + text(order.getSkuCount()) + "  "
                + text(order.getCreateTime()));
        return convertView;
    }

    /**
     * Maps null to an empty string and returns any other value unchanged, blank ones included.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
