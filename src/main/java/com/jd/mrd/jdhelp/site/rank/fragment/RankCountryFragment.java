/*
 * Shows the viewer's own position and a nationwide top-ten list, with the kind of ranking chosen
 * by the shared static RankAdapterBeanUtils.roleType. initData sends one of three requests for
 * roles 1, 2 and 3. It sends none for any other value, which leaves the own-rank row hidden.
 * onSuccessCallBack recognises the reply by its tag, fills the own-rank row through showMyRank,
 * stores the distribute or region number in number and installs a new adapter. Clicking the
 * own-rank row opens RankInfoDetailsActivity and passes that number for roles 1 and 2.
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
import com.jd.mrd.jdhelp.site.bean.RankRegionTopInfo;
import com.jd.mrd.jdhelp.site.bean.RankRegionTopInfoResponse;
import com.jd.mrd.jdhelp.site.rank.activity.RankInfoDetailsActivity;
import com.jd.mrd.jdhelp.site.rank.adapter.RankManagerAdapter;
import com.jd.mrd.jdhelp.site.utils.RankAdapterBeanUtils;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * @类描述：全国排名的次级排名 Fragment
 */
public class RankCountryFragment extends BaseFragment implements IHttpCallBack {

    private View rootView;

    private TextView myNameText;
    private TextView myRankText;
    private TextView myScoreText;
    private RelativeLayout myRankLayout;
    private ListView listView;

    private RankManagerAdapter adapter;
    private Context context;
    /**
     * Written only by the distribute and region branches of onSuccessCallBack. It stays null until
     * such a reply arrives, and onClick reads it.
     */
    private String number;

    private String TAG = RankCountryFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Uses the same layout and view ids as the station fragment; only the requests and the
        // reply handling differ.
        rootView = inflater.inflate(R.layout.fragment_rank_center, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        // Order matters: initData and setListener use the context and views that initView binds.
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

        myRankLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Role 1 requests the region ranking, role 2 the distribute ranking across the country and
        // role 3 the manager ranking across the country. The reply's tag, not the role, later
        // decides which branch of onSuccessCallBack runs.
        switch (RankAdapterBeanUtils.roleType) {
            case 1:
                SiteSendRequestControl.getTop10RegionRankingListInRegion(context, this);
                break;
            case 2:
                SiteSendRequestControl.getTop10DistributeRankingListInCountry(context, this);
                break;
            case 3:
                SiteSendRequestControl.getTop10ManagerRankingListInCountry(context, this);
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
        //站长页面获全国top10的排名
        if (tag.contains("getTop10ManagerRankingListInCountryByManagerNo")) {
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
        } else if (tag.contains("getTop10DistributeRankingListInCountryByMasterNo")) {
            //获取全国分拨top10的排名
            RankCenterTopResponse centerTopResponse = (RankCenterTopResponse) info;
            //get entity
            RankCenterTopInfo topInfo = centerTopResponse.getInfo();
            if (topInfo != null) {
                //显示我的排名
                showMyRank(topInfo, 2);
                // Kept so onClick can pass this distribute number to the detail screen.
                number = topInfo.getDistributeNo();
                //显示list列表
                adapter = new RankManagerAdapter(context, RankAdapterBeanUtils.toAdapterBeans(topInfo.getTop10Ranking(), 2),
                        topInfo.getDistributeNo());
                listView.setAdapter(adapter);
            }
        } else if (tag.contains("getTop10RegionRankingListInRegionByManagerNo")) {
            //获取全国大区top10的排名
            RankRegionTopInfoResponse regionTopInfoResponse = (RankRegionTopInfoResponse) info;
            //get entity
            RankRegionTopInfo topInfo = regionTopInfoResponse.getInfo();
            // Region replies, requested for role 1, use type code 3 in both calls below.
            if (topInfo != null) {
                //显示我的排名
                showMyRank(topInfo, 3);
                number = topInfo.getRegionNo();
                //显示list列表
                adapter = new RankManagerAdapter(context, RankAdapterBeanUtils.toAdapterBeans(topInfo.getTop10Ranking(), 3),
                        topInfo.getRegionNo());
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onFailureCallBack(String exceptionMsg, String tag) {
        super.onFailureCallBack(exceptionMsg, tag);
    }

    //show my rank  type:站长 分拨 大区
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
            case 3:
                RankRegionTopInfo entity3 = (RankRegionTopInfo) t;
                myNameText.setText(entity3.getRegionName() + "（我）");
                myRankText.setText(entity3.getRanking() + "");
                myScoreText.setText(entity3.getScore() + " 分");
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
            // Role 3 adds no extra. For roles 1 and 2 the value is whatever the last distribute or
            // region reply stored, which is null before any such reply.
            if (RankAdapterBeanUtils.roleType == 2 ||
                    RankAdapterBeanUtils.roleType == 1) {
                intent.putExtra("number", number);
            }
            startActivity(intent);
        }
    }
}
