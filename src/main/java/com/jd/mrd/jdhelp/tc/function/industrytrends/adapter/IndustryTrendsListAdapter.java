/*
 * Binds a list of published-information records to list rows, each showing a title, a formatted
 * publish time and the content text. getView reuses recycled row views through a ViewHolder kept
 * in the view's tag, so findViewById runs only when a row is inflated for the first time. The
 * adapter reads the list it was given on every call, so getCount, getItem and getView all reflect
 * that list's current contents.
 */
package com.jd.mrd.jdhelp.tc.function.industrytrends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tc.R;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishDto;

import java.text.SimpleDateFormat;
import java.util.List;

public class IndustryTrendsListAdapter extends BaseAdapter {

    private Context context;

    private List<AppInfoPublishDto> items;

    public IndustryTrendsListAdapter(Context context, List<AppInfoPublishDto> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable if the list is reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available to recycle, so a new one is inflated and
        // its three text views are cached in a holder. Otherwise the holder from the tag is
        // reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.industrytrends_list_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.industrytrends_title_tv);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.industrytrends_time_tv);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.industrytrends_content_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AppInfoPublishDto appInfoPublishDto = items.get(position);
        // The string concatenation turns a null title into the literal text "null" instead of
        // failing.
        viewHolder.titleView.setText("" + appInfoPublishDto.getTitle());
        String messageTimeStr = "";
        // A missing publish date leaves the time label empty rather than stale text from a
        // recycled row.
        if (appInfoPublishDto.getPublishDate() != null) {
            // The pattern gives a four-digit year, month and day, then three spaces, then a
            // 24-hour hour and minute.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
            messageTimeStr = sdf.format(appInfoPublishDto.getPublishDate());
        }
        viewHolder.timeView.setText(messageTimeStr);
        viewHolder.contentView.setText("" + appInfoPublishDto.getContent());


        return convertView;
    }

    class ViewHolder {

        TextView titleView;

        TextView timeView;

        TextView contentView;

    }

}
