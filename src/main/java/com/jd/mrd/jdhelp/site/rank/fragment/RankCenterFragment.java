/*
 * Shows the viewer's own ranking above a same-station top-ten list, filled from a single network
 * request. onActivityCreated runs initView, initData and setListener in that order: views and
 * context are bound first, then getTop10ManagerRankingList is sent with this fragment as the
 * callback, and then the own-rank row is made clickable. The reply arrives in onSuccessCallBack,
 * which fills the own-rank row and installs a new list adapter. Clicking the own-rank row opens
 * RankInfoDetailsActivity.
 */
package com.jd.mrd.jdhelp.site.rank.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.RankManagerTopInfo;
import com.jd.mrd.jdhelp.site.bean.RankManagerTopResponse;
import com.jd.mrd.jdhelp.site.rank.activity.RankInfoDetailsActivity;
import com.jd.mrd.jdhelp.site.rank.adapter.RankManagerAdapter;
import com.jd.mrd.jdhelp.site.utils.RankAdapterBeanUtils;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * @类描述：同站排名的次级排名 Fragment
 */
public class RankCenterFragment extends BaseFragment implements IHttpCallBack {

    private static final String TAG = RankCenterFragment.class.getSimpleName();
    private View rootView;

    private TextView myNameText;
    private TextView myRankText;
    private TextView myScoreText;
    private RelativeLayout myRankLayout;
    private ListView listView;

    private RankManagerAdapter adapter;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_rank_center, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The hosting activity is the context for the request, the adapter and the detail intent.
        // It exists only once the fragment is attached, which is why this runs from
        // onActivityCreated.
        context = getActivity();

        myRankLayout = (RelativeLayout) rootView.findViewById(R.id.rank_my_rank_rl);
        listView = (ListView) rootView.findViewById(R.id.rank_center_listview);

        myNameText = (TextView) rootView.findViewById(R.id.rank_my_text_name);
        myRankText = (TextView) rootView.findViewById(R.id.rank_my_text_rank);
        myScoreText = (TextView) rootView.findViewById(R.id.rank_my_text_score);

        // INVISIBLE rather than GONE keeps the own-rank row's space, so the list does not shift
        // when a reply makes the row visible.
        myRankLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SiteSendRequestControl.getTop10ManagerRankingList(context, this);
    }

    @Override
    public void setListener() {
        // The fragment itself listens for clicks, and onClick filters by view id.
        myRankLayout.setOnClickListener(this);
    }

    //http callback
    @Override
    public void onStartCallBack(String tag) {
        super.onStartCallBack(tag);
    }

    @Override
    public void onCancelCallBack(String tag) {
        super.onCancelCallBack(tag);
    }

    @Override
    public <T> void onSuccessCallBack(T info, String tag) {
        super.onSuccessCallBack(info, tag);
        JDLog.debug(TAG, "tag====>" + tag + "数据返回>>>>>" + info.toString());
        //站长页面获取同站top10的排名
        if (tag.contains("getTop10ManagerRankingListByManagerNo")) {
            RankManagerTopResponse managerRankingResponse = (RankManagerTopResponse) info;
            //get entity
            RankManagerTopInfo topInfo = managerRankingResponse.getInfo();
            if (topInfo != null) {
                //显示我的排名
                showMyRank(topInfo);
                //显示list列表
                adapter = new RankManagerAdapter(context, RankAdapterBeanUtils.toAdapterBeans(topInfo.getTop10Ranking(), 1),
                        topInfo.getManagerNo());
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onFailureCallBack(String exceptionMsg, String tag) {
        super.onFailureCallBack(exceptionMsg, tag);
    }

    //show my rank
    private void showMyRank(RankManagerTopInfo entity) {
        // Appending to an empty string turns the numeric ranking into text before setText.
        myNameText.setText(entity.getManagerName() + "（我）");
        myRankText.setText(entity.getRanking() + "");
        myScoreText.setText(entity.getManagerScore() + " 分");
        myRankLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        //我的排名
        if (view.getId() == R.id.rank_my_rank_rl) {
            Intent intent = new Intent(context, RankInfoDetailsActivity.class);
            // No extras are added, so the detail screen gets nothing from this fragment.
            startActivity(intent);
        }
    }
}
