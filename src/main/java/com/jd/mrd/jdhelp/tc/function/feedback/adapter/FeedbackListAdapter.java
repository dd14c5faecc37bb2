/*
 * Binds each work order to a list row showing its clue value, business type name, content and a
 * status icon. Rows are reused through a ViewHolder stored as the view's tag, so getItemView
 * inflates only when the list has no view to recycle.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.SimpleWoInfoDto;

import java.util.List;

public class FeedbackListAdapter extends BaseAdapter<SimpleWoInfoDto> {

    public FeedbackListAdapter(List<SimpleWoInfoDto> data, BaseActivity context) {
        super(data, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied and the list supplies defaults.
            convertView = inflater.inflate(R.layout.tc_feedback_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.orderIdText = convertView.findViewById(R.id.tv_order_id);
            viewHolder.feedbackTypeText = convertView.findViewById(R.id.tv_feedback_type);
            viewHolder.feedbackContentText = convertView.findViewById(R.id.tv_feedback_content);
            viewHolder.statusImage = convertView.findViewById(R.id.iv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.orderIdText.setText(dataList.get(position).getOriginateClueValue());
        viewHolder.feedbackTypeText.setText(dataList.get(position).getSendBiztypeName());
        viewHolder.feedbackContentText.setText(dataList.get(position).getContent());
        // Same mapping as FeedbackDetailActivity: 20, 60 and 80 pending reply, 100 pending
        // confirm, every other value complete. Every branch sets the icon, because a recycled row
        // would otherwise keep the previous item's icon.
        switch (dataList.get(position).getWoStatus()) {
            case 20:
            case 60:
            case 80:
                viewHolder.statusImage.setImageResource(R.drawable.tc_feedback_pendingreply);
                break;
            case 100:
                viewHolder.statusImage.setImageResource(R.drawable.tc_feedback_pendingconfirm);
                break;
            case 160:
            case 180:
            case 200:
            case 220:
                viewHolder.statusImage.setImageResource(R.drawable.tc_feedback_complete);
                break;
            default:
                viewHolder.statusImage.setImageResource(R.drawable.tc_feedback_complete);
                break;
        }

        return convertView;
    }

    /**
     * Caches the four child views so rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView orderIdText;
        TextView feedbackTypeText;
        TextView feedbackContentText;
        ImageView statusImage;
    }
}
