/*
 * Supplies the rows of a list of small-free limit options, one per ChannelAvailability entry held
 * in a PayWayResultData. updateData stores the result and its option list. getView then marks one
 * row as selected: the row whose pid equals the result's open small-free id, or the first row when
 * that id is null. Row views are reused through a ViewHolder2 kept in each view's tag.
 */
package com.talrinor.payment.quanotor.smallfree;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.entity.ChannelAvailability;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.util.ListUtils;

import java.util.List;

public class SmallFreeAdapter extends BaseAdapter
{
    /**
     * Kept from the last update that carried a non-null list, so a later update with a null list
     * leaves the earlier options in place.
     */
    private List<ChannelAvailability> smallFreeInfos;
    /**
     * Read in getView for the selected id, so updateData must run before the list draws any row.
     */
    private PayWayResultData payWayResult;
    private LayoutInflater inflater;
    protected Context context = null;

    public SmallFreeAdapter(Context ctx)
    {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
    }

    /**
     * Stores the result first, then copies its option list only when that list is non-null. When
     * the kept list is null or empty it returns without notifying, so the list is not redrawn for
     * that update.
     */
    public void updateData(PayWayResultData payResultData)
    {
        this.payWayResult = payResultData;
        if (payResultData.getSmallFreeInfo() != null)
        {
            this.smallFreeInfos = payResultData.getSmallFreeInfo();
        }
        if (ListUtils.isEmpty(this.smallFreeInfos))
        {
            return;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Null and empty lists both count as zero rows, so the list asks for no views before data
        // arrives.
        if (ListUtils.isEmpty(this.smallFreeInfos))
        {
            return 0;
        }
        return this.smallFreeInfos.size();
    }

    @Override
    public Object getItem(int position)
    {
        if (ListUtils.isEmpty(this.smallFreeInfos))
        {
            return null;
        }
        return this.smallFreeInfos.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder2 holder = null;
        // No bounds or null check here; it relies on getCount having reported the list size.
        ChannelAvailability item = this.smallFreeInfos.get(position);
        if (convertView == null)
        {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.jdpay_smallfree_limit_item, null);
            holder.text = (TextView) convertView
                    .findViewById(R.id.jdpay_small_free_desc);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.jdpay_small_free_img);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder2) convertView.getTag();
        }

        // Shows the option's description with a per-transaction suffix.
        holder.text.setText(item.getDesc() + "/笔");
        // A null id means nothing has been chosen yet and falls through to the first-row default
        // below. Any non-null id turns that default off, even one that matches no pid.
        if (payWayResult.getOpenSmallFreeId() != null)
        {
            if (payWayResult.getOpenSmallFreeId().equals(item.getPid()))
            {//默认选中
                holder.text.setTextColor(context.getResources().getColor(
                        R.color.common_text_color_table));
                holder.icon.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.jdpay_icon_selected));
                holder.icon.setVisibility(View.VISIBLE);
            } else
            {
                // Unselected rows hide the tick and reset the typeface and color, since a recycled
                // view may still carry the selected look.
                holder.icon.setVisibility(View.GONE);
                holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.text.setTextColor(context.getResources().getColor(
                        R.color.common_text_color_not_modify));
            }
        }
        // 默认选中第一个
        else if (position == 0)
        {
            holder.text.setTextColor(context.getResources().getColor(
                    R.color.common_text_color_table));
            holder.icon.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.jdpay_icon_selected));
            holder.icon.setVisibility(View.VISIBLE);
        } else
        {
            holder.icon.setVisibility(View.GONE);
            holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.text.setTextColor(context.getResources().getColor(
                    R.color.common_text_color_not_modify));
        }
        return convertView;
    }

    /**
     * Holds the two child views, looked up once per inflated row and reused whenever the view is
     * recycled.
     */
    public static class ViewHolder2
    {
        public TextView text;
        public ImageView icon;
    }
}
