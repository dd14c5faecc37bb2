/*
 * Shows a monthly ranking list of shops and opens a detail screen for the tapped shop. onCreate
 * runs initView to find the list, then initData to send the ranking request and bind the adapter,
 * then setListener to wire row taps. The activity and MyshopAchievementForMonthListAdapter hold
 * the same rankingList object, so onSuccessCallBack refills that list in place and notifies the
 * adapter. A tap passes the row's shopNo to MyShopAchievementRankDetailActivity as the "shopNo"
 * extra.
 */
package com.jd.mrd.jdhelp.site.achievement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.achievement.adapter.MyshopAchievementForMonthListAdapter;
import com.jd.mrd.jdhelp.site.bean.ShopRankingInfo;
import com.jd.mrd.jdhelp.site.bean.ShopRankingResponse;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的网点业绩-月度排行榜
 */
public class MyShopAchievementForMonthActivity extends BaseActivity{

    private ListView listView;
    private MyshopAchievementForMonthListAdapter adapter;

    private String tag = this.getClass().getSimpleName();
    /**
     * The adapter keeps this same list object, so it must only be changed in place with clear and
     * addAll. Assigning a new list here would leave the adapter showing the old rows.
     */
    private List<ShopRankingResponse> rankingList = new ArrayList<>();
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshop_achievement_formonth_list);

        // initView must run first because initData and setListener both use listView.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置标题栏
        setBarTitel("月度排行榜");
        setBackBtn();

        listView = (ListView) findViewById(R.id.lv_myshop_achievement_formonth_list);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SiteSendRequestControl.getRankingListByManagerNo(this, this);

        adapter = new MyshopAchievementForMonthListAdapter(this, rankingList);

        listView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes rankingList directly, which matches the row because the
                // adapter renders this same list.
                intent.putExtra("shopNo", rankingList.get(position).getShopNo());
                intent.setClass(MyShopAchievementForMonthActivity.this, MyShopAchievementRankDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        JDLog.debug(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + response.toString());

        // The tag is matched by its suffix. Any other tag reaching this callback shows the failure
        // toast instead.
        if (tag.endsWith("getRankingListByManagerNo")){
            // 处理获取排行榜数据
            ShopRankingInfo info = (ShopRankingInfo) response;
            // A null response leaves the list and its rows unchanged. Otherwise the old rows are
            // cleared before the new ones are added, so repeated responses do not pile up.
            if (info != null){
                rankingList.clear();
                rankingList.addAll(info.getInfo());
                adapter.notifyDataSetChanged();
            }
        }else {
            toast("请求失败！", Toast.LENGTH_LONG);
        }
    }
}
