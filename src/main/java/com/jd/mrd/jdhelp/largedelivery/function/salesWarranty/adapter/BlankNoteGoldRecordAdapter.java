/*
 * A RecyclerView adapter that lists activation records as a vertical timeline, one inflated
 * deal-record row per BtJtActiveInfo. Each row shows the activation record code, user name and
 * activation time under a fixed label, and it hides the connector line above or below itself at
 * the ends of the list. setItems replaces the adapter's own list and addItems appends to it;
 * neither notifies the RecyclerView, so callers must do that afterwards.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.BtJtActiveInfo;

import java.util.ArrayList;
import java.util.List;

public class BlankNoteGoldRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BtJtActiveInfo> items = new ArrayList<>();

    /**
     * The cast holds because onCreateViewHolder only ever creates VH.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BlankNoteGoldRecordAdapter(Context context) {
        this.context = context;
    }

    public VH createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new VH(  inflater.inflate(R.layout.largedelivery_deal_record_item, parent, false));
    }

    public void bindHolder(VH holder, int position) {
        holder.bindHolder(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Contents are copied into the adapter's list, so the caller's list can change afterwards
     * without affecting the rows.
     */
    public void setItems(List<BtJtActiveInfo> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public void addItems(List<BtJtActiveInfo> moreItems) {
        items.addAll(moreItems);
    }


    class VH extends RecyclerView.ViewHolder {
        ImageView topLine;
        ImageView bottomLine;
        TextView numberTv;
        TextView nameTv;
        TextView dateTv;
        VH(View itemView) {
            super(itemView);
            topLine = (ImageView) itemView.findViewById(R.id.ldri_nav_line_top_part);
            bottomLine = (ImageView) itemView.findViewById(R.id.ldri_nav_line_bottom_part);
            numberTv = (TextView) itemView.findViewById(R.id.ldri_warranty_number_tv);
            nameTv = (TextView) itemView.findViewById(R.id.ldri_name_tv);
            dateTv = (TextView) itemView.findViewById(R.id.ldri_date_tv);
            // The shared row layout's title label is overwritten here once per holder, so recycled
            // rows keep it.
            TextView titleTv = (TextView) itemView.findViewById(R.id.ldri_warranty_title_tv);
            titleTv.setText("激活编号：");
        }

        void bindHolder(int position, BtJtActiveInfo info) {
            updateLines(position);
            numberTv.setText(info.getActiveRecordCode());
            nameTv.setText(info.getUserName());
            dateTv.setText(info.getActiveTime());
        }


        /**
         * The first row hides its top line, the last row hides its bottom line, and a single row
         * hides both. With 3 items, row 0 shows only the bottom line, row 1 shows both, and row 2
         * shows only the top line. INVISIBLE keeps the space, so rows stay aligned. The method
         * reads the outer adapter's current item count.
         */
        private void updateLines(int position) {
            if(position == 0 ) {
                if(position != items.size() - 1) {
                    topLine.setVisibility(View.INVISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                } else {
                    topLine.setVisibility(View.INVISIBLE);
                    bottomLine.setVisibility(View.INVISIBLE);
                }
            } else if(position == items.size() - 1) {
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
