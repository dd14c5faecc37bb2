/*
 * Renders feedback work orders as list rows showing the originating clue value, the business type
 * name, the content and a status icon. It builds on the project BaseAdapter, using its list and
 * inflater and overriding createView. Rows are reused through a ViewHolder kept in the view tag.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SimpleWoInfoDto;

import java.util.List;

public class FeedbackListAdapter extends BaseAdapter<SimpleWoInfoDto>{

    public FeedbackListAdapter(List<SimpleWoInfoDto> list, BaseActivity activity) {
        super(list, activity);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when no recycled view is offered. Otherwise the holder saved
        // in the tag supplies the child views without another lookup.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.sign_feedback_list_item,null);
            holder = new ViewHolder();
            holder.orderIdText = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.feedbackTypeText = (TextView) convertView.findViewById(R.id.tv_feedback_type);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_feedback_content);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.iv_status);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.orderIdText.setText(list.get(position).getOriginateClueValue());
        holder.feedbackTypeText.setText(list.get(position).getSendBiztypeName());
        holder.contentText.setText(list.get(position).getContent());

        // Maps the work order status to an icon: 20, 60 and 80 show the pending-reply drawable,
        // and 100 shows the pending-confirm drawable. 160 to 220 show the complete drawable.
        int status = list.get(position).getWoStatus();
        switch(status){
            case 20:
            case 60:
            case 80:

                holder.statusImage.setImageResource(R.drawable.sign_feedback_pendingreply);
                break;
            case 100:
                holder.statusImage.setImageResource(R.drawable.sign_feedback_pendingconfirm);
                break;
            case 160:
            case 180:
            case 200:
            case 220:
                holder.statusImage.setImageResource(R.drawable.sign_feedback_complete);
                break;
            // Unknown codes, such as 0, fall back to the complete icon. Every bind therefore sets
            // an image, so a recycled row never keeps a stale one.
            default:
                holder.statusImage.setImageResource(R.drawable.sign_feedback_complete);
                break;
        }
        return convertView;
    }

    /**
     * Caches the four child views of a row so that rebinding skips findViewById.
     */
    class ViewHolder{
        TextView orderIdText;
        TextView feedbackTypeText;
        TextView contentText;
        ImageView statusImage;
    }

}
