/*
 * A RecyclerView adapter that shows insurance order history as a timeline of deal-record rows, one
 * per InsuranceOrderHistoryInfo, with business number, goods name and charging date. It uses the
 * same row layout as the activation-record list but keeps that layout's own title label. setItems
 * replaces the adapter's own list and addItems appends to it; neither notifies the RecyclerView,
 * so callers must trigger a refresh.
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
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.InsuranceOrderHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class DealRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<InsuranceOrderHistoryInfo> items = new ArrayList<>();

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

    public DealRecordAdapter(Context context) {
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

    public void setItems(List<InsuranceOrderHistoryInfo> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    /**
     * Appended items keep their order after the existing rows, and duplicates are kept.
     */
    public void addItems(List<InsuranceOrderHistoryInfo> moreItems) {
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
        }

        void bindHolder(int position, InsuranceOrderHistoryInfo info) {
            updateLines(position);
            numberTv.setText(info.getBusinessNo());
            nameTv.setText(info.getGoodName());
            dateTv.setText(info.getChargingDate());
        }


        /**
         * Hides the ends of the timeline: the top line is off for row 0, the bottom line is off
         * for the last row, both are off when the list has one item, and otherwise both are shown.
         * The last index comes from the outer adapter's list at bind time, so after items are
         * appended, the old last row keeps a hidden bottom line until it is rebound.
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
