/*
 * Shows a list of Goods as rows with an index label, goods name, goods number and quantity. Rows
 * are reused through a ViewHolder stored as the row tag. Whether the index label is shown depends
 * on the total count passed to the constructor and not on the list size, so the caller decides
 * when numbering appears.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Goods;

import java.util.ArrayList;
import java.util.List;

public class DispatchGoodsSortAdapter extends android.widget.BaseAdapter {

    private BaseActivity activity;
    private List<Goods> goodsList;
    /**
     * Set only by the constructor and used only to decide whether the index label is filled in.
     */
    private int totalCount = 0; //总订单数
    private LayoutInflater inflater;

    public DispatchGoodsSortAdapter(BaseActivity activity, List<Goods> goodsList, int totalCount) {
        this.goodsList = goodsList;
        this.activity = activity;
        this.totalCount = totalCount;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return (null == this.goodsList) ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        if (null == this.goodsList) {
            this.goodsList = new ArrayList<>();
        }
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.multistage_dispatch_goods_sort_item, null);
            holder.indexText = (TextView) convertView.findViewById(R.id.dispatch_goods_type_tv);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_dispatch_goods_name_value);
            holder.skuText = (TextView) convertView.findViewById(R.id.tv_dispatch_goods_sku_value);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_dispatch_goods_num_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Goods goods = this.goodsList.get(position);
        // 总数超过40个，则隐藏角标；未超过40个，才显示
        if (this.totalCount <= 40) {
            // The number is concatenated into a string because setText with an int would treat it
            // as a resource id.
            holder.indexText.setText((position + 1) + "");
        } else {
            holder.indexText.setText("");
        }
        holder.nameText.setText(goods.getGoodsName());
        holder.skuText.setText(goods.getGoodsNo());
        // Converted to text for the same reason: an int passed to setText is read as a resource
        // id.
        holder.numText.setText(goods.getQuantity() + "");

        return convertView;
    }

    static class ViewHolder {
        public TextView indexText; // 角标
        public TextView nameText; // 商品名称
        public TextView skuText; // 商品编号
        public TextView numText; // 用于显示商品数量
    }

}
