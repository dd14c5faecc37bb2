package com.jd.mrd.jdhelp.function.tc.myorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.transportation.mobile.api.suppliercustomer.dto.TransportSheetInfo;

import java.util.List;

/**
 * 订单详情页 中运单子列表的adapter
 */
public class TransportSheetAdapter extends BaseAdapter
{
    private List<TransportSheetInfo> sheetList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Index of the highlighted row, first row by default. It is not range-checked; a value outside
     * 0..count-1 highlights nothing.
     */
    private int selectedPosition = 0 ;

    public TransportSheetAdapter(Context context, List<TransportSheetInfo> sheetList)
    {
        this.context = context;
        this.sheetList = sheetList;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Only stores the index. The caller must call notifyDataSetChanged for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount()
    {
        return sheetList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return sheetList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_orderdetail_transport_list_item, null);
            holder.sheetCodeView = (TextView) convertView.findViewById(R.id.tv_orderdetail_transportid);
            holder.sheetTagView = (TextView) convertView.findViewById(R.id.tv_orderdetail_transportid_tag);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.lv_transport_list_item);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Prefixing "" turns the code into text; a null code shows as "null".
        holder.sheetCodeView.setText("" + sheetList.get(position).getSheetCode());
        // Both branches set the background and both text colours. A recycled row must lose the
        // highlight left by its previous position.
        if (selectedPosition == position) {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.sheetCodeView.setTextColor(context.getResources().getColor(R.color.listview_item_value_text));
            holder.sheetTagView.setTextColor(context.getResources().getColor(R.color.listview_item_value_text));
        } else {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.activity_bg));
            holder.sheetCodeView.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            holder.sheetTagView.setTextColor(context.getResources().getColor(R.color.listview_item_text));
        }
        return convertView;
    }

    /* 记录TextView */
    public final class ViewHolder
    {
        /** 运单id **/
        TextView sheetCodeView;
        /** 运单 **/
        TextView sheetTagView;
         /** 运单 layout**/
        LinearLayout itemLayout;

    }
}
