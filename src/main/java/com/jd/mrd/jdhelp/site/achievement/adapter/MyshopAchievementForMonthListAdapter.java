/*
 * Renders the monthly shop ranking rows, each with the shop's name, type name, distribution
 * ranking and integer score. The list passed in is kept by reference, so the owning activity can
 * refill it and call notifyDataSetChanged to redraw. Rows alternate between grey and white
 * backgrounds by position.
 */
package com.jd.mrd.jdhelp.site.achievement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.ShopRankingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter - 我的网点业绩-月度排行榜
 */
public class MyshopAchievementForMonthListAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * The initial empty list is always replaced by the constructor's argument.
     */
    private List<ShopRankingResponse> shopList = new ArrayList<ShopRankingResponse>();

    public MyshopAchievementForMonthListAdapter(Context context, List<ShopRankingResponse> list){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The list is not copied. Items the caller adds or clears become visible after
        // notifyDataSetChanged.
        this.shopList = list;
    }

    @Override
    public int getCount() {
        return shopList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Views are inflated only when no recycled row is offered. Otherwise the holder stored in
        // the row's tag is reused.
        if (convertView == null){
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.activity_myshop_achievement_formonth_listview_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_myshopname);
            holder.levelView = (TextView) convertView.findViewById(R.id.tv_shop_level);
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_shop_rank);
            holder.scoresView = (TextView) convertView.findViewById(R.id.tv_myshop_scores);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rv_list_item);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getShopNeme is the getter name used as it stands.
        holder.nameView.setText(shopList.get(position).getShopNeme());
        // 设置网点等级
        holder.levelView.setText(shopList.get(position).getShopTypeName());
        holder.rankView.setText(shopList.get(position).getDistributeRanking() + "");
        // The cast drops any fraction, so a score of 87.9 shows as "87".
        holder.scoresView.setText((int)shopList.get(position).getScore() + "");

        // 设置行背景色
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#ececec"));
        }else {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        return convertView;
    }

    public final class ViewHolder{
        TextView nameView;
        TextView levelView;
        TextView rankView;
        TextView scoresView;
        RelativeLayout itemLayout;
    }
}
