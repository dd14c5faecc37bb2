/*
 * Binds a list of RankAdapterBean rows into ranking rows, each inflated from one layout that holds
 * two alternative sub-layouts: a highlighted one with an icon for rankings 1 to 3, and a plain one
 * for every other ranking. getView picks the sub-layout from the bean's ranking and calls
 * applyRankStyle to set the top-three icon and colours. The currentNumber given at construction
 * marks the viewer's own row: when it equals a bean's number, that row gets the item_bg_color
 * background and "（我）" after the name. Rows are recycled through a ViewHolder kept in the view's
 * tag.
 */
package com.jd.mrd.jdhelp.site.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.RankAdapterBean;

import java.util.ArrayList;

/**
 * @类描述：站长排名适配器
 */
public class RankManagerAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<RankAdapterBean> beans;
    /**
     * Compared with each bean's getAdapterNumber() to find the one row to mark as the viewer's
     * own.
     */
    private String currentNumber;

    public RankManagerAdapter(Context context, ArrayList<RankAdapterBean> beans, String currentNumber) {
        this.context = context;
        this.beans = beans;
        this.currentNumber = currentNumber;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The count is read live from the list passed to the constructor, so that list must be
        // non-null.
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemBean(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id only identifies a bean while the list order
        // stays the same.
        return i;
    }

    public RankAdapterBean getItemBean(int index) {
        return beans.get(index);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        RankAdapterBean bean = beans.get(i);
        // A view is inflated only when the ListView has none to recycle. Its child views are
        // looked up once and stored in the tag, and the else branch reads them back.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_rank_listview, viewGroup, false);
            viewHolder.ungreatRl = (RelativeLayout) view.findViewById(R.id.rank_item_ungreat_rl);
            viewHolder.greatRl = (RelativeLayout) view.findViewById(R.id.rank_item_great_rl);

            viewHolder.nameText = (TextView) view.findViewById(R.id.rank_ungreat_text_name);
            viewHolder.rankText = (TextView) view.findViewById(R.id.rank_ungreat_text_rank);
            viewHolder.numText = (TextView) view.findViewById(R.id.rank_ungreat_text_num);

            viewHolder.rank1NameText = (TextView) view.findViewById(R.id.rank_item_rank1_name);
            viewHolder.rank1NumText = (TextView) view.findViewById(R.id.rank_item_rank1_num);
            viewHolder.rank1Icon = (ImageView) view.findViewById(R.id.rank_item_ranking1);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //名次为1-3时
        if (bean.getAdapterRanking() == 1 || bean.getAdapterRanking() == 2 || bean.getAdapterRanking() == 3) {
            viewHolder.greatRl.setVisibility(View.VISIBLE);
            viewHolder.ungreatRl.setVisibility(View.GONE);
            applyRankStyle(bean, viewHolder.rank1Icon, viewHolder.rank1NameText, viewHolder.rank1NumText);
            // For rankings 1 and 3 this check changes only the background and the name suffix.
            // Their text colours come from applyRankStyle and are the same whether or not the row
            // is the viewer's own.
            if (currentNumber.equals(bean.getAdapterNumber())) {
                viewHolder.greatRl.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color));
                viewHolder.rank1NameText.setText(bean.getAdapterName() + "（我）");
            } else {
                viewHolder.greatRl.setBackgroundColor(context.getResources().getColor(R.color.base_white));
                viewHolder.rank1NameText.setText(bean.getAdapterName());
            }
            viewHolder.rank1NumText.setText(bean.getAdapterScore() + " 分");
        } else {
            //大于三名
            viewHolder.greatRl.setVisibility(View.GONE);
            viewHolder.ungreatRl.setVisibility(View.VISIBLE);
            if (currentNumber.equals(bean.getAdapterNumber())) {
                viewHolder.ungreatRl.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color));
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.rank_desc_color));
                viewHolder.rankText.setTextColor(context.getResources().getColor(R.color.rank_desc_color));
                viewHolder.numText.setTextColor(context.getResources().getColor(R.color.rank_desc_color));
                viewHolder.nameText.setText(bean.getAdapterName() + "（我）");
            } else {
                viewHolder.ungreatRl.setBackgroundColor(context.getResources().getColor(R.color.base_white));
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.rank3_nogood_color));
                viewHolder.rankText.setTextColor(context.getResources().getColor(R.color.rank3_nogood_color));
                viewHolder.numText.setTextColor(context.getResources().getColor(R.color.rank3_nogood_color));
                viewHolder.nameText.setText(bean.getAdapterName());
            }
            viewHolder.numText.setText(bean.getAdapterScore() + " 分");
            // Appending to an empty string turns the ranking into text, because setText with an
            // int argument would look up a string resource instead.
            viewHolder.rankText.setText(bean.getAdapterRanking() + "");
        }
        return view;
    }

    /**
     * 给前三名排名的item设置图标和文字颜色
     */
    private void applyRankStyle(RankAdapterBean bean, ImageView icon, TextView nameText, TextView numText) {

        // Only rankings 1, 2 and 3 change anything, and getView calls this only for those, so the
        // default case is not reached from there. Second place alone also checks currentNumber,
        // switching both texts to rank_desc_color for the viewer's own row.
        switch (bean.getAdapterRanking()) {
            case 1:
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.rank_ranking1_icon));
                nameText.setTextColor(context.getResources().getColor(R.color.rank1_name_color));
                numText.setTextColor(context.getResources().getColor(R.color.rank1_name_color));
                break;
            case 2:
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.rank_ranking2_icon));
                if (currentNumber.equals(bean.getAdapterNumber())) {
                    nameText.setTextColor(context.getResources().getColor(R.color.rank_desc_color));
                    numText.setTextColor(context.getResources().getColor(R.color.rank_desc_color));
                } else {
                    nameText.setTextColor(context.getResources().getColor(R.color.rank2_name_color));
                    numText.setTextColor(context.getResources().getColor(R.color.rank2_name_color));
                }

                break;
            case 3:
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.rank_ranking3_icon));
                nameText.setTextColor(context.getResources().getColor(R.color.rank3_name_color));
                numText.setTextColor(context.getResources().getColor(R.color.rank3_name_color));
                break;
            default:
                break;
        }
    }

    /**
     * Holds the child views of one inflated row so recycled rows skip findViewById. The great and
     * rank1 fields belong to the top-three sub-layout; the other three texts belong to the plain
     * one.
     */
    class ViewHolder {
        RelativeLayout greatRl; //前三名的
        RelativeLayout ungreatRl; //大量名次的

        ImageView rank1Icon;  //前三名的icon
        TextView rank1NumText; //得分
        TextView rank1NameText; //名称

        TextView nameText;
        TextView rankText;
        TextView numText;

    }

}
