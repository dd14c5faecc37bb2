/*
 * A list adapter that shows compensation goods rows (product id, name, compensation price and
 * reason) and highlights at most one selected row. The caller picks a row with
 * setSelectedPosition, which stores the index and redraws the list. getSelectedItem later returns
 * the bean at that same index from the shared items list. getView recycles row views through an
 * ItemHolder kept in each view's tag, and it paints every row as either selected or plain.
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
public class CompensationAdapter extends BaseAdapter {

    private List<OrderCompensateBean> items;
    private LayoutInflater inflater;
    /**
     * -1 means no row is selected, and in that state getSelectedItem returns null.
     */
    private int selectedPosition = -1;

    public CompensationAdapter(List<OrderCompensateBean> goodsList, BaseActivity context) {
        this.items = goodsList;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int position) {
        // Returning early when the position is unchanged avoids a full list redraw.
        if (selectedPosition == position)
            return;
        selectedPosition = position;
        // The redraw makes getView move the highlight to the new row and clear it from the old
        // one.
        notifyDataSetChanged();
    }

    public OrderCompensateBean getSelectedItem() {
        if (selectedPosition == -1)
            return null;
        if (items == null || items.isEmpty())
            return null;
        // The index is used as stored, so the caller must keep it within the list, for example by
        // resetting it after the list shrinks.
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
        // The row index doubles as the row id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View covertView, ViewGroup parent) {
        ItemHolder holder;
        View itemView = covertView;
        // On first use the row layout is inflated and its child views are cached in a holder; a
        // recycled view reuses the holder from its tag and skips the findViewById lookups.
        if (itemView == null) {
            holder = new ItemHolder();
            itemView = inflater.inflate(R.layout.largedelivery_layout_compensation_item, null);
            holder.idView = (TextView) itemView.findViewById(R.id.tv_goods_id);
            holder.nameView = (TextView) itemView.findViewById(R.id.tv_goods_name);
            holder.selectView = (ImageView) itemView.findViewById(R.id.iv_goods_select);
            holder.rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_goods_root);
            holder.priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
            holder.reasonView = (TextView) itemView.findViewById(R.id.tv_goods_reason);
            itemView.setTag(holder);
        } else {
            holder = (ItemHolder) itemView.getTag();
        }

        holder.idView.setText(items.get(position).getProductId());
        holder.nameView.setText(items.get(position).getName());
        holder.priceView.setText(items.get(position).getCompensatePrice());
        holder.reasonView.setText(items.get(position).getCompensateReason());


        // Both branches are needed because a recycled view may still show the highlight of the row
        // it showed before.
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
     * Holds the child views of one row so that rebinding does not search the view tree.
     */
    class ItemHolder {

        TextView idView;
        TextView nameView;
        TextView priceView;
        TextView reasonView;
        ImageView selectView;
        LinearLayout rootLayout;
    }

}
