/*
 * Adapter that turns a list of map-app package names into list rows with readable labels. Row
 * views are recycled, and each row's TextView is cached in a ViewHolder stored in the view's tag.
 * The list object passed to the constructor is used directly and is not copied.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;

import java.util.ArrayList;
import java.util.List;

public class MapListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list, so the passed list must not be null; getCount
     * calls size() on it.
     */
    private List<String> mapNames = new ArrayList<>();
    public MapListAdapter(Context context,List<String> mapList){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mapNames = mapList;
    }
    @Override
    public int getCount() {
        return mapNames.size();
    }

    @Override
    public Object getItem(int position) {
        return mapNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.delivery_map_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_map_name);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Only three package names have a label. For any other string, no text is set on the row.
        if(mapNames.get(position).equals("com.baidu.BaiduMap")){
            holder.nameView.setText("百度地图");
        }
        if(mapNames.get(position).equals("com.autonavi.minimap")){
            holder.nameView.setText("高德地图");
        }
        if(mapNames.get(position).equals("com.tencent.map")){
            holder.nameView.setText("腾讯地图");
        }

        return convertView;
    }

    public final class ViewHolder{
        TextView nameView;

    }
}
