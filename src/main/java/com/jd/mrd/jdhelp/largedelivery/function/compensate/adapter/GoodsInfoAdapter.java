/*
 * A list adapter that shows goods rows with product id, name and pay quantity, and marks at most
 * one row as selected. Selection works as in the compensation adapter: setSelectedPosition stores
 * an index and redraws, getSelectedItem reads the bean at that index, and getView reuses row views
 * through a holder kept in each view's tag.
 */
package com.jd.mrd.jdhelp.largedelivery.function.compensate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.OrderCompensateBean;

import java.util.List;

/**
 * @类描述：商品赔偿 商品适配器
 */
public class GoodsInfoAdapter extends BaseAdapter {

    private List<OrderCompensateBean> items;
    private LayoutInflater inflater;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public GoodsInfoAdapter(List<OrderCompensateBean> goodsList, BaseActivity context) {
        this.items = goodsList;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int position) {
        // Skipping an unchanged position avoids a redundant notifyDataSetChanged.
        if (selectedPosition == position)
            return;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public OrderCompensateBean getSelectedItem() {
        if (selectedPosition == -1) return null;
        if (items == null || items.isEmpty()) return null;
        // The index is not range-checked here, so it must still be valid for the current list.
        return items.get(selectedPosition);
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items == null)
            return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View covertView, ViewGroup parent) {
        ItemHolder holder;
        View itemView = covertView;
        // A new view is inflated only when none is recycled; its children are cached in the holder
        // and stored as the tag for later reuse.
        if (itemView == null) {
            holder = new ItemHolder();
            itemView = inflater.inflate(R.layout.largedelivery_layout_goods_info_item, null);
            holder.idView = (TextView) itemView.findViewById(R.id.tv_goods_id);
            holder.nameView = (TextView) itemView.findViewById(R.id.tv_goods_name);
            holder.selectView = (ImageView) itemView.findViewById(R.id.iv_goods_select);
            holder.rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_goods_root);
            holder.payNumView = (TextView) itemView.findViewById(R.id.tv_pay_num);
            itemView.setTag(holder);
        } else {
            holder = (ItemHolder) itemView.getTag();
        }

        holder.idView.setText(items.get(position).getProductId());
        holder.nameView.setText(items.get(position).getName());
        // Concatenating with an empty string turns the int into text, because
        // TextView.setText(int) would treat the number as a string resource id.
        holder.payNumView.setText(items.get(position).getPayQuantity()+"");
        // Every row sets both visibility and background, so a recycled view never keeps another
        // row's selected look.
        if (selectedPosition == position) {
            holder.selectView.setVisibility(View.VISIBLE);
            holder.rootLayout.setBackgroundResource(R.drawable.largedelivery_rectangle_editext_org_shap);
        } else {
            holder.selectView.setVisibility(View.INVISIBLE);
            holder.rootLayout.setBackgroundResource(R.color.white);
        }
        return itemView;
    }

    /**
     * Caches the child views of one goods row.
     */
    class ItemHolder {

        TextView idView;
        TextView nameView;
        TextView payNumView;
        ImageView selectView;
        LinearLayout rootLayout;
    }

}
