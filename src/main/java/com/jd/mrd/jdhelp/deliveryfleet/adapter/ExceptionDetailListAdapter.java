/*
 * Lists transport-work exception records, each showing its type name, time, delay and photo count;
 * tapping the photo area opens a gallery of that record's photo URLs. getView reuses rows through
 * a tagged holder. Because rows are recycled, the photo area's listener is either replaced or
 * cleared on every bind. The gallery receives the URLs as a string array list extra under picUrls.
 */
package com.jd.mrd.jdhelp.deliveryfleet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.activity.ExceptionImgsGalleryActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkAbnormalDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExceptionDetailListAdapter extends BaseAdapter {

    private List<TransWorkAbnormalDto> abnormalList = new ArrayList<TransWorkAbnormalDto>();

    private LayoutInflater inflater;

    private Context context;

    /**
     * The list is kept as passed and must not be null, because getCount calls size on it.
     */
    public ExceptionDetailListAdapter(Context context, List<TransWorkAbnormalDto> abnormalList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.abnormalList = abnormalList;
    }

    @Override
    public int getCount() {
        return abnormalList.size();
    }

    @Override
    public Object getItem(int position) {

        return abnormalList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_exception_management_detail_list_item, null);
            holder.reasonText = (TextView) convertView.findViewById(R.id.tv_exception_reason);
            holder.commitTimeText = (TextView) convertView.findViewById(R.id.tv_commit_time);
            holder.delayTimeText = (TextView) convertView.findViewById(R.id.tv_delay_time);
            holder.imgsNumText = (TextView) convertView.findViewById(R.id.tv_exception_imgs_num);
            holder.imgsLayout = (LinearLayout) convertView.findViewById(R.id.lv_exception_imgs_show);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the anonymous click listener below can capture this record.
        final TransWorkAbnormalDto abnormal = abnormalList.get(position);
        holder.reasonText.setText(abnormal.getAbnormalTypeName());

        // A new formatter is made on each call, and getAbnormalTime must be non-null for format to
        // succeed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String abnormalTime = sdf.format(abnormal.getAbnormalTime());
        holder.commitTimeText.setText(abnormalTime);
        holder.delayTimeText.setText(abnormal.getDelayTimes() + "(分钟)");

        // A null photo list and an empty one are treated alike: the count shows 0 and the listener
        // is removed.
        if (abnormal.getPhotoUrls() != null && abnormal.getPhotoUrls().size() > 0) {
            holder.imgsNumText.setText("异常图片(" + abnormal.getPhotoUrls().size() + ")");
            holder.imgsLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ExceptionImgsGalleryActivity.class);
                    // The cast requires getPhotoUrls to return an ArrayList at run time; any other
                    // List type would throw ClassCastException.
                    intent.putStringArrayListExtra("picUrls", (ArrayList<String>)abnormal.getPhotoUrls());
                    context.startActivity(intent);
                }
            });

        } else {
            holder.imgsNumText.setText("异常图片(0)");
            // Clearing the listener matters because this layout may be recycled from a row that
            // had photos, and a tap would otherwise open that other record's gallery.
            holder.imgsLayout.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * Caches the row's views and is kept as the row view's tag.
     */
    public final class ViewHolder {
        TextView reasonText, commitTimeText, delayTimeText,imgsNumText;
        LinearLayout imgsLayout;
    }

}
