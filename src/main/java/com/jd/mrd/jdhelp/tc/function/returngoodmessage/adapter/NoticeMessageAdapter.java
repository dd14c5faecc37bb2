/*
 * Fills a ListView with published notices, showing each one's title, publish date and content in
 * the same row layout that the mail-log list uses. The adapter holds the caller's list itself, not
 * a copy. Callers mutate that list and then call notifyDataSetChanged. Rows are recycled: a new
 * row is inflated and its three TextViews cached in a ViewHolder tag, while a reused row reads the
 * cached holder back.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodmessage.adapter;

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

public class NoticeMessageAdapter extends BaseAdapter {
    private List<AppInfoPublishDto> publishList;
    private Context context;

    public NoticeMessageAdapter(Context context, List<AppInfoPublishDto> publishList) {
        this.context = context;
        this.publishList = publishList;
    }


    @Override
    public int getCount() {
        return publishList.size();
    }

    @Override
    public Object getItem(int i) {
        return publishList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across reloads.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.return_good_message_item, null);
            vh.titleView = (TextView) view.findViewById(R.id.message_title_tv);
            vh.timeView = (TextView) view.findViewById(R.id.message_time_tv);
            vh.contentView = (TextView) view.findViewById(R.id.message_content_tv);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        AppInfoPublishDto log = publishList.get(i);
        // String concatenation shows a null title as the text null instead of an empty row.
        vh.titleView.setText(log.getTitle() + "");
        String time = "";
        // Without a publish date the time stays empty; with one it uses date, three spaces, then
        // hours and minutes on a 24-hour clock.
        if (log.getPublishDate() != null) {
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
            time = sp.format(log.getPublishDate());
        }
        vh.timeView.setText(time);
        vh.contentView.setText(log.getContent() + "");
        return view;
    }

    class ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView contentView;
    }
}
