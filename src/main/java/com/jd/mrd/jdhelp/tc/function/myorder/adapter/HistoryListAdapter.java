/*
 * Renders search history strings as rows, each with a delete area. Tapping delete sends the row
 * position to the handler supplied by the owning screen, which removes the entry from the shared
 * list, saves it and refreshes this adapter. The adapter keeps the caller's list, so removals made
 * there show here after notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.tc.R;

import java.util.List;

/**
 * 搜索历史列表适配器
 */
public class HistoryListAdapter extends BaseAdapter {
    /**
     * Same instance as the owner's list; this adapter only reads it.
     */
    private List<String> historyList;

    private LayoutInflater inflater;

    private Context context;
    /**
     * Receives delete requests; must not be null, since every delete tap sends to it.
     */
    private Handler handler;

    /** 打印Tag */
    private String tag = this.getClass().getSimpleName();
    
    public HistoryListAdapter(Context context,
            List<String> historyList,Handler handler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.historyList = historyList;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row views are reused through the holder in the view tag, and the text is set again for each
     * position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {           
            holder = new ViewHolder();                
            convertView = inflater.inflate(R.layout.activity_tc_search_list_item,
                    null);
            holder.itemText = (TextView) convertView.findViewById(R.id.search_history_item);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_search_history_item_delete);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.rv_search_history_item_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemText.setText(historyList.get(position));
       
        // A new listener is set on each bind so a recycled row reports its current position, not
        // the one it was first inflated for.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JDLog.debug(tag, "---delete---"+position);
                // what is 0 and obj is the boxed position; the receiving handler reads obj as an
                // Integer index.
                Message msg = new Message();
                msg.what=0;
                msg.obj =  position;
                handler.sendMessage(msg);
                
            }
        });
        return convertView;
    }
   
    /* 记录TextView */
    public final class ViewHolder {
        TextView itemText;
        ImageView deleteIcon;
        RelativeLayout deleteLayout;
         
    }
}
