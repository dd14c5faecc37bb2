/*
 * Turns a list of PurchaseGoods into two-line rows built in code, one row per list entry, with no
 * XML layout. The first time a row is needed, getView builds a vertical LinearLayout with two
 * TextViews and keeps them as a TextView array in the row's tag. A recycled row is then refilled
 * through that array without searching its children.
 */
package com.jd.mrd.jdmobileeclp.function.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.function.purchase.bean.PurchaseGoods;

import java.util.List;

/**
 * 采购单的商品列表：每行显示商品名称和编号，下面是采购数量和已收货数量。
 */
public class PurchaseGoodsAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports 0 rows.
     */
    private final List<PurchaseGoods> goods;
    private final Context context;

    public PurchaseGoodsAdapter(List<PurchaseGoods> goods, Context context) {
        this.goods = goods;
        this.context = context;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public PurchaseGoods getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView[] holder;
        if (convertView == null) {
            // Converts ten density-independent pixels to device pixels, truncated by the cast:
            // density 1.5 gives 15 and density 3 gives 30.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            holder = new TextView[] {new TextView(context), new TextView(context)};
            holder[0].setTextColor(0xFF333333);
            holder[1].setTextColor(0xFF888888);
            row.addView(holder[0]);
            row.addView(holder[1]);
            // The tag holds the two TextViews in order: name line first, then counts line. The
            // else branch casts it back, so any view passed in as convertView must have come from
            // this method.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (TextView[]) convertView.getTag();
        }
        PurchaseGoods item = getItem(position);
        // A null name or number becomes an empty string so neither prints "null"; e.g. name null
        // and number "A1" gives "  A1".
        holder[0].setText((item.getGoodsName() == null ? "" : item.getGoodsName()) + "  "
                + (item.getGoodsNo() == null ? "" : item.getGoodsNo()));
        // Both counts are ints and print as digits, e.g. 5 and 3 give "采购：5  已收货：3".
        holder[1].setText("采购：" + item.getPurchaseNum() + "  已收货：" + item.getReceivedNum());
        return convertView;
    }
}
