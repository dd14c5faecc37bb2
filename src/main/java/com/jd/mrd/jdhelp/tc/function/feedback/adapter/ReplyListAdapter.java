/*
 * Renders the reply history of a work order, one row per OperInfo, as either a reply block with
 * text or a confirmation line. Which part shows depends only on the operation type.
 * FeedbackDetailActivity shares its list with this adapter and appends to it after a confirm
 * reply.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.ContentInfo;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.OperInfo;

import java.util.List;

public class ReplyListAdapter extends BaseAdapter<OperInfo> {

    public ReplyListAdapter(List<OperInfo> data, BaseActivity context) {
        super(data, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tc_feedback_reply_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.confirmText = convertView.findViewById(R.id.tv_feedback_confirm);
            viewHolder.contentText = convertView.findViewById(R.id.tv_feedback_reply);
            viewHolder.replyLayout = convertView.findViewById(R.id.ll_feedback_reply);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both parts are hidden first because rows are recycled; the switch then reveals at most
        // one, and types other than 50, 70, 90 and 100 leave the row with neither shown.
        viewHolder.confirmText.setVisibility(View.GONE);
        viewHolder.replyLayout.setVisibility(View.GONE);

        switch (dataList.get(position).getOperType()) {
            case 50:
                viewHolder.replyLayout.setVisibility(View.VISIBLE);
                ContentInfo contentInfo = dataList.get(position).getContentInfo();
                // A reply without content info gets fixed text, so the previous row's text is
                // never left behind.
                if (contentInfo != null) {
                    viewHolder.contentText.setText(contentInfo.getContent());
                } else {
                    viewHolder.contentText.setText("无答复内容");
                }
                break;
            // 70 uses the unsolved string; 90 and 100 use the resolved one.
            case 70:
                viewHolder.confirmText.setVisibility(View.VISIBLE);
                viewHolder.confirmText.setText(R.string.tc_feedback_confirm_unsolved);
                break;
            case 90:
            case 100:
                viewHolder.confirmText.setVisibility(View.VISIBLE);
                viewHolder.confirmText.setText(R.string.tc_feedback_confirm_resolved);
                break;
            default:
                break;
        }
        return convertView;
    }

    class ViewHolder {
        TextView confirmText;
        TextView contentText;
        View replyLayout;
    }
}
