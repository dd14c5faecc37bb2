/*
 * Renders the operation history of a feedback item. Depending on the operation type, a row shows a
 * confirmation text, a reply block or neither. It extends the project BaseAdapter, overriding
 * createView and reading the inherited list and inflater. Rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.ContentInfo;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.OperInfo;

import java.util.List;

public class ReplyListAdapter extends BaseAdapter<OperInfo> {

    public ReplyListAdapter(List<OperInfo> list, BaseActivity activity) {
        super(list, activity);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sign_feedback_reply_list_item, null);
            holder = new ViewHolder();
            holder.confirmText = (TextView)convertView.findViewById(R.id.tv_feedback_confirm);
            holder.replyText = (TextView) convertView.findViewById(R.id.tv_feedback_reply);
            holder.replyLayout = convertView.findViewById(R.id.ll_feedback_reply);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /**
         * 默认把确认结果和答复的view隐藏
         */
        holder.confirmText.setVisibility(View.GONE);
        // Rows are recycled, so both views are hidden first. Without this, a row reused for
        // another type would still show the confirmation or reply of its previous item.
        holder.replyLayout.setVisibility(View.GONE);

        int operType = list.get(position).getOperType();

        // 90 and 100 show the resolved text, 70 shows the unsolved text, and 50 shows the reply
        // block.
        switch (operType) {
            //确认解决问题
            case 90:
            case 100:
                holder.confirmText.setVisibility(View.VISIBLE);
                holder.confirmText.setText(R.string.sign_feedback_confirm_resolved);
                break;
            //确认未解决
            case 70:
                holder.confirmText.setVisibility(View.VISIBLE);
                holder.confirmText.setText(R.string.sign_feedback_confirm_unsolved);
                break;
            // A reply without content info still shows the block, with a fixed fallback text
            // instead of an empty line.
            case 50:
                holder.replyLayout.setVisibility(View.VISIBLE);
                ContentInfo info = list.get(position).getContentInfo();
                if (info != null) {
                    holder.replyText.setText(info.getContent());
                } else {
                    holder.replyText.setText("无答复内容");
                }
                break;
            // Any other type leaves both the confirmation text and the reply block hidden.
            default:
                break;
        }

        return convertView;
    }

    class ViewHolder {
        TextView confirmText;
        TextView replyText;
        View replyLayout;
    }

}
