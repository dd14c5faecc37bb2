/*
 * Lists past monthly scores. initData binds an adapter to the ListView and requests recent scores.
 * onSuccessCallBack then hands the returned list to that adapter and shows the score header once
 * there are rows.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.adapter.UserScoreAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.LDPersonScoreResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.TruckOwnerPersonalScore;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;

import java.util.List;

public class UserScoreHistoryActivity extends LDBaseActivity {
    private ListView listView;
    private UserScoreAdapter adapter;
    /**
     * Holds the latest list from the server; it is unassigned until the first reply.
     */
    private List<TruckOwnerPersonalScore> scores;
    private RelativeLayout scoreLayout;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_user_score;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("历史评分");
        setBackBtn();
        // scores has not been assigned yet, so the adapter starts without data and receives it
        // later through setScores; listView must already have been found by initView.
        adapter = new UserScoreAdapter(scores, this);
        listView.setAdapter(adapter);
        LargedeLiverySentRequestControl.fetchRecentScore(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        listView = (ListView) findViewById(R.id.lv_user_score);
        scoreLayout = (RelativeLayout) findViewById(R.id.rl_carboss_score);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // Only replies whose tag ends with getRecentPersonalScore are handled here.
        if (tag.endsWith("getRecentPersonalScore")) {
            LDPersonScoreResponseBean bean = (LDPersonScoreResponseBean) response;
            if (bean == null || bean.getData() == null) {
                return;
            }
            scores = bean.getData();
            if (adapter != null) {
                // The adapter gets the list before the empty check, so an empty reply still
                // replaces the rows shown.
                adapter.setScores(scores);
                if (scores == null || scores.isEmpty()) {
                    return;
                }
                // scoreLayout becomes visible only for a non-empty list; nothing here hides it
                // again.
                scoreLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
