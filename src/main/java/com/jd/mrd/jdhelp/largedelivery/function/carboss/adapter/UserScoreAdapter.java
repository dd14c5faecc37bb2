/*
 * Shows one row per TruckOwnerPersonalScore with its area rank, distribution rank, score and
 * month. The owning activity swaps in new data with setScores. getView reuses recycled rows
 * through a holder stored in the view's tag.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.TruckOwnerPersonalScore;

import java.util.List;

public class UserScoreAdapter extends LDBaseAdapter<TruckOwnerPersonalScore> {

    public UserScoreAdapter(List<TruckOwnerPersonalScore> items, BaseActivity activity) {
        super(items, activity);
    }

    /**
     * Replaces the list reference rather than copying into it, so the caller's list becomes the
     * adapter's data; notifyDataSetChanged then makes the ListView redraw from it.
     */
    public void setScores(List<TruckOwnerPersonalScore> scores) {
        this.items = scores;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        // A new row is inflated and its four TextViews are looked up once; recycled rows read them
        // back from the tag.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = inflater.inflate(R.layout.largedelivery_item_score_history, null);
            viewHold.areaRankView = (TextView) convertView.findViewById(R.id.tv_carboss_areaRank);
            viewHold.distributeRankView = (TextView) convertView.findViewById(R.id.tv_carboss_distributeRank);
            viewHold.scoreView = (TextView) convertView.findViewById(R.id.tv_carboss_score);
            viewHold.monthView = (TextView) convertView.findViewById(R.id.tv_carboss_month);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Appending "" turns each value into text; had a getter returned an int, setText(int)
        // would instead treat it as a string resource id.
        viewHold.areaRankView.setText(items.get(position).getAreaRank() + "");
        viewHold.distributeRankView.setText(items.get(position).getDistributeRank() + "");
        viewHold.scoreView.setText(items.get(position).getScore() + "");
        // For example, a month of 5 is shown as "5月".
        viewHold.monthView.setText(items.get(position).getMonth() + "月");
        return convertView;
    }

    class ViewHold {
        TextView areaRankView;
        TextView distributeRankView;
        TextView scoreView;
        TextView monthView;
    }
}
