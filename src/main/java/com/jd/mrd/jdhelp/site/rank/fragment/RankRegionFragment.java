/*
 * Shows the viewer's own position and a region top-ten list for the role held in the shared static
 * RankAdapterBeanUtils.roleType. initData requests distribute rankings for role 2 and manager
 * rankings for role 3. Any other role, including 1, sends nothing, so the own-rank row stays
 * hidden and the list stays empty. onSuccessCallBack matches the reply by its tag, fills the
 * own-rank row, stores the distribute number for the detail screen and installs a new adapter.
 * Clicking the own-rank row opens RankInfoDetailsActivity.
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
import com.jd.mrd.jdhelp.site.bean.RankCenterTopInfo;
import com.jd.mrd.jdhelp.site.bean.RankCenterTopResponse;
import com.jd.mrd.jdhelp.site.bean.RankManagerTopInfo;
import com.jd.mrd.jdhelp.site.bean.RankManagerTopResponse;
import com.jd.mrd.jdhelp.site.rank.activity.RankInfoDetailsActivity;
import com.jd.mrd.jdhelp.site.rank.adapter.RankManagerAdapter;
import com.jd.mrd.jdhelp.site.utils.RankAdapterBeanUtils;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * @类描述：大区排名的次级排名 Fragment
 */
public class RankRegionFragment extends BaseFragment implements IHttpCallBack {

    private View rootView;

    private TextView myNameText;
    private TextView myRankText;
    private TextView myScoreText;
    private RelativeLayout myRankLayout;
    private ListView listView;

    private RankManagerAdapter adapter;
    private Context context;
    /**
     * Written only by the distribute branch of onSuccessCallBack, so it is null before that reply
     * arrives and after manager replies alone.
     */
    private String number;

    private String TAG = RankRegionFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_rank_center, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because initData needs the context and setListener needs
        // myRankLayout.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        context = getActivity();

        myRankLayout = (RelativeLayout) rootView.findViewById(R.id.rank_my_rank_rl);
        listView = (ListView) rootView.findViewById(R.id.rank_center_listview);

        myNameText = (TextView) rootView.findViewById(R.id.rank_my_text_name);
        myRankText = (TextView) rootView.findViewById(R.id.rank_my_text_rank);
        myScoreText = (TextView) rootView.findViewById(R.id.rank_my_text_score);

        // INVISIBLE keeps the row's space, so the list does not move when a reply reveals the row.
        myRankLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both requests are scoped to the viewer's region; the reply's tag picks the handling
        // branch.
        switch (RankAdapterBeanUtils.roleType) {
            case 2:
                SiteSendRequestControl.getTop10DistributeRankingListInRegion(context, this);
                break;
            case 3:
                SiteSendRequestControl.getTop10ManagerRankingListInRegion(context, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void setListener() {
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
        //站长页面获大区top10的排名
        if (tag.contains("getTop10ManagerRankingListInRegionByManagerNo")) {
            RankManagerTopResponse managerRankingResponse = (RankManagerTopResponse) info;
            //get entity
            RankManagerTopInfo topInfo = managerRankingResponse.getInfo();
            if (topInfo != null) {
                //显示我的排名
                showMyRank(topInfo, 1);
                //显示list列表
                adapter = new RankManagerAdapter(context, RankAdapterBeanUtils.toAdapterBeans(topInfo.getTop10Ranking(), 1),
                        topInfo.getManagerNo());
                listView.setAdapter(adapter);
            }
        } else if (tag.contains("getTop10DistributeRankingListInRegionByManagerNo")) {
            //分拨页面获取大区top10的排名
            RankCenterTopResponse centerTopResponse = (RankCenterTopResponse) info;
            //get entity
            RankCenterTopInfo topInfo = centerTopResponse.getInfo();
            if (topInfo != null) {
                //显示我的排名
                showMyRank(topInfo, 2);
                // Stored so onClick can hand the distribute number to the detail screen.
                number = topInfo.getDistributeNo();
                //显示list列表
                adapter = new RankManagerAdapter(context, RankAdapterBeanUtils.toAdapterBeans(topInfo.getTop10Ranking(), 2),
                        topInfo.getDistributeNo());
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onFailureCallBack(String exceptionMsg, String tag) {
        super.onFailureCallBack(exceptionMsg, tag);
    }

    //show my rank  type:站长 分拨
    private <T> void showMyRank(T t, int type) {
        switch (type) {
            case 1:
                RankManagerTopInfo entity = (RankManagerTopInfo) t;
                myNameText.setText(entity.getManagerName() + "（我）");
                myRankText.setText(entity.getRanking() + "");
                myScoreText.setText(entity.getManagerScore() + " 分");
                myRankLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                RankCenterTopInfo entity2 = (RankCenterTopInfo) t;
                myNameText.setText(entity2.getDistributeName() + "（我）");
                myRankText.setText(entity2.getRanking() + "");
                myScoreText.setText(entity2.getScore() + " 分");
                myRankLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        //我的排名
        if (view.getId() == R.id.rank_my_rank_rl) {
            Intent intent = new Intent(context, RankInfoDetailsActivity.class);
            // For role 2 this carries the distribute number stored by the last reply. For role 1
            // this fragment sends no request, so number is still null when it is passed. Role 3
            // adds no extra.
            if (RankAdapterBeanUtils.roleType == 2 ||
                    RankAdapterBeanUtils.roleType == 1) {
                intent.putExtra("number", number);
            }
            startActivity(intent);
        }
    }
}
