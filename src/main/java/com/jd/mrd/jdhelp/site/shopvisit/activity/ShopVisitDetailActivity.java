/*
 * Shows the shop visits recorded for one time value passed in by the starting Intent. loadData
 * sets up the adapter over seekShopList and requests the history list for that time, and the reply
 * replaces the list contents. The title bar offers sign-in and, for role 3 only, plan creation,
 * and onClick handles both.
 */
package com.jd.mrd.jdhelp.site.shopvisit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.SeekShopPageResponse;
import com.jd.las.jdams.phone.info.seekShop.SeekShopResponseInfo;
import com.jd.mrd.jdhelp.site.shopvisit.adapter.ShopVisitDetailAdapter;
import com.jd.mrd.jdhelp.site.sign.activity.SignActivity;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 巡店明细
 */
public class ShopVisitDetailActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    private String logTag = "ShopVisitDetailActivity";
    public LinearLayout increaseButton;
    public LinearLayout signButton;
    private ListView detailListView;
    private ShopVisitDetailAdapter adapter;
    private List<SeekShopResponseInfo> seekShopList = new ArrayList<SeekShopResponseInfo>();

    /**
     * Filled from the "time" extra; it is null if the starting Intent did not carry that extra.
     */
    private String visitTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopvisit_detail);
        initViews();
        loadData();
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void initViews() {

        setBarTitel("巡店明细");
        initSignButton();
        setBackBtn();
        // Only role 3 gets the plan-creation button; for other roles increaseButton stays null.
        if (CommonBase.cachedSiteUserRole == 3) {
            initIncreaseButton();

        }
        detailListView = (ListView) findViewById(R.id.lv_shopvisit_detail_list);
    }

    public void loadData() {
        visitTime = getIntent().getStringExtra("time");
        adapter = new ShopVisitDetailAdapter(this, seekShopList);
        detailListView.setAdapter(adapter);

        // The second argument is the cached role times two, for example 6 for role 3.
        SiteSendRequestControl.getHistorySeekShopListByTime(this, this, CommonBase.cachedSiteUserRole * 2,
                visitTime);
    }

    public void initSignButton() {

        signButton = (LinearLayout) findViewById(R.id.lv_bar_titel_signonshop);
        signButton.setVisibility(View.VISIBLE);
        signButton.setOnClickListener(this);
    }

    public void initIncreaseButton() {
        increaseButton = (LinearLayout) findViewById(R.id.lv_bar_titel_increase);
        increaseButton.setVisibility(View.VISIBLE);
        increaseButton.setOnClickListener(this);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        if (R.id.lv_bar_titel_signonshop == v.getId()) {
            // 跳转签到页面
            intent.setClass(this, SignActivity.class);
            startActivity(intent);
        } else if (R.id.lv_bar_titel_increase == v.getId()) {
            // 新增
            intent.setClass(this, CreateNewPlanActivity.class);
            startActivity(intent);
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onSuccessCallBack(T responseInfo, String RequestId) {
        JDLog.log(logTag, "========onSuccessCallBack==========tag:" + RequestId + "===data:" + responseInfo.toString());
        // Only replies whose id ends with getHistorySeekShopList are handled; all others are
        // ignored.
        if (RequestId.endsWith("getHistorySeekShopList")) {
            SeekShopPageResponse response = (SeekShopPageResponse) responseInfo;
            // The list is emptied before the null check, so a reply without a page list leaves it
            // empty and shows the failure toast.
            seekShopList.clear();
            if (response != null && response.getPageList() != null) {
                seekShopList.addAll(response.getPageList());
                // The adapter was built over seekShopList, so notifying it is enough to redraw the
                // new rows.
                adapter.notifyDataSetChanged();
            } else {
                toast("请求数据失败！", Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onFailureCallBack(String RequestId, String message) {

    }

    @Override
    public void onStartCallBack(String RequestId) {

    }

    @Override
    public void onCancelCallBack(String RequestId) {

    }

}
