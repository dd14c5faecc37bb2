/*
 * Shows each shop-visit record as a row with its name and a status line computed from its
 * completed and total counts. A row with work left shows either a plain pending label or the
 * number of shops still unvisited, depending on the cached site user role.
 */
package com.jd.mrd.jdhelp.site.shopvisit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.R;
import com.jd.las.jdams.phone.info.seekShop.SeekShopResponseInfo;

import java.util.List;

public class ShopVisitDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SeekShopResponseInfo> items;
    /**
     * Scratch value reused across rows; it only means something during the getView call that set
     * it.
     */
    private int remainCount;

    public ShopVisitDetailAdapter(Context context, List<SeekShopResponseInfo> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder caches both text views on the row's tag, so a recycled row skips
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_shopvisit_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_shopvisit_item);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_shopvisit_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position).getName());
        // For example, all 5 and completed 2 give remainCount 3 and the text ( 3家店未巡视 ) for roles
        // other than 3. A completed count equal to or above the total shows the visited label
        // instead.
        if (items.get(position).getCompletedCount() < items.get(position).getAllCount()) {
            remainCount = (items.get(position).getAllCount() - items.get(position).getCompletedCount());
            //用户角色为3时只显示未巡店状态，不显示数量
            if(CommonBase.cachedSiteUserRole == 3) {
                holder.stateView.setText("( 未巡店 )");
            }else {
                holder.stateView.setText("( " + remainCount + "家店未巡视 )");
            }
        } else {
            holder.stateView.setText("( 已巡店 )");
        }
        return convertView;
    }

    public final class ViewHolder {
        TextView nameView;
        TextView stateView;
    }
}
