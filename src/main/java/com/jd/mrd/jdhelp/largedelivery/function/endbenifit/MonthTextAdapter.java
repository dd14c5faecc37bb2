/*
 * RecyclerView adapter for the horizontal year strip, exposing models.size() × repeatCount items
 * that map back to the models by modulo. Tapping an item reports its adapter position through
 * SelectPage. MonthHorizontalView calls getCurrentView and onItemSelectedChanged through
 * IAutoLocateHorizontalView, which switches each item between the selected and unselected styles.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.view.MonthHorizontalView;

import java.util.List;

public class MonthTextAdapter extends RecyclerView.Adapter implements MonthHorizontalView.IAutoLocateHorizontalView {

    private Context context;
    private List<ContinentModel> models;
    /**
     * The view inflated most recently in createAgeViewHolder, returned by getCurrentView. It is
     * null until the first item is created.
     */
    private View currentItem;
    private SelectPage selectListener;
    /**
     * How many copies of the models list are laid end to end. A value of 1 shows each entry once.
     */
    private int repeatCount = 1;//how many times the models are repeated in the list


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAgeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AgeViewHolder) holder, position);
    }


    public MonthTextAdapter(Context context, List<ContinentModel> models, int repeatCount, SelectPage selectPage) {
        this.context = context;
        this.models = models;
        this.repeatCount = repeatCount;
        this.selectListener = selectPage;
    }

    public AgeViewHolder createAgeViewHolder(ViewGroup parent, int viewType) {
        currentItem = LayoutInflater.from(this.context).inflate(R.layout.largedelivery_item_text_month_index, parent, false);//设置外层的布局

        AgeViewHolder holder = new AgeViewHolder(currentItem);
        return holder;
    }

    /**
     * 向外部提供viewholder绑定数据的接口
     */
    public void bindItem(final AgeViewHolder holder, final int position) {
        // Positions beyond the first copy wrap around. With 4 models and repeatCount 3 there are
        // 12 items, and position 9 shows model 9 % 4 = 1. When the list is empty there are no
        // items, so there is no division by zero.
        int realCont = models.size();
        holder.nameTv.setText(models.get(position % realCont).getContinentName());
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener != null) {
                    // Reports the raw adapter position, not the model index, so repeated copies
                    // give different positions.
                    selectListener.selectPage(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no items instead of throwing.
        if (models == null)
            return 0;
        return models.size() * repeatCount;
    }

    static class AgeViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        View lineView;

        AgeViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    @Override
    public View getCurrentView() {
        return currentItem;
    }

    @Override
    public void onItemSelectedChanged(boolean currentItemChanged, int position, RecyclerView.ViewHolder holder, int itemPosition) {
        // The selected item gets 16sp white text and a visible underline. Other items get 14sp
        // pale-red text and the underline is removed so it takes no space.
        if (currentItemChanged) {
            AgeViewHolder holder1 = (AgeViewHolder) holder;
            holder1.nameTv.setTextSize(16);
            holder1.nameTv.setTextColor(Color.parseColor("#FFFFFF"));
            holder1.lineView.setVisibility(View.VISIBLE);
        } else {
            AgeViewHolder holder1 = (AgeViewHolder) holder;
            holder1.nameTv.setTextSize(14);
            holder1.nameTv.setTextColor(Color.parseColor("#FFADAD"));
            holder1.lineView.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for taps on a strip item. HistoryIncomeActivity uses it to move the selection.
     */
    interface SelectPage {
        void selectPage(int pos);
    }

}
