/*
 * Shows a pull-to-refresh list of carriage plans whose data comes from CarriagePlanListPresenter
 * through the showPage and showError callbacks. onCreate wires the views, binds the adapter to
 * carriagePlanList, records a usage event and creates the presenter, which then loads the first
 * page. A header pull calls refresh and the results replace the list; a footer pull calls
 * loadNextPage and the results are appended. Both refresh indicators are stopped on success and on
 * error. Tapping a row hands the plan at that position to the presenter to open its detail.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.CarriagePlanListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.interf.CarriagePlanListIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.presenter.CarriagePlanListPresenter;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 运输计划列表页面
 */
public class CarriagePlanListActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, CarriagePlanListIContract.IUView {

    private CarriagePlanListPresenter presenter;
    private SharedPreferences preferences;//判断是否第一次启动app
    private CarriagePlanListAdapter carriagePlanAdapter;// 运输计划
    private PullToRefreshView refreshLayout;
    private ListView carriagePlanListView;
    private LinearLayout backBarLayout;

    /**
     * Cleared and refilled in place by showPage and never reassigned. It is the list the adapter
     * is built with, and item clicks read from it by position.
     */
    private List<CarriagePlanDto> carriagePlanList = new ArrayList<>();
    private View layoutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutView = getLayoutInflater().inflate(R.layout.fleet_activity_carriage_plan_list,null);
        setContentView(layoutView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
        trackEntry();
        // The presenter is created after setListener. This works because the listeners only read
        // the field when the user acts, which is after onCreate returns.
        presenter = new CarriagePlanListPresenter(this,this);
        presenter.refresh();
    }

    /**
     * 进入页面，统计当前页面的点击量,和用户名
     */
    private void trackEntry() {
        // preferences must be set here before isFirstStart and markFirstStartDone read it. The
        // first_use event is sent only while the flag is unset or true; later entries send the
        // menu event instead.
        preferences = getSharedPreferences("first_start", Context.MODE_PRIVATE);
        if (isFirstStart()) {
            Properties properties = new Properties();
            properties.put("deliveryfleet_name", CommonBase.getAppUsername());
            StatService.trackCustomKVEvent(this, "deliveryfleet_citytrans_first_use", properties);
            // The flag is written with commit, a synchronous write, so it is stored before the
            // page goes on.
            markFirstStartDone();
        } else {
            Properties properties = new Properties();
            properties.put("deliveryfleet_name", CommonBase.getAppUsername());
            StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_menu_citytrans", properties);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("运输计划");
        carriagePlanListView = (ListView) findViewById(R.id.lv_carriage_plan_list);
        refreshLayout = (PullToRefreshView)findViewById(R.id.refresh_layout);
        backBarLayout = (LinearLayout)findViewById(R.id.lv_bar_titel_back);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        carriagePlanAdapter = new CarriagePlanListAdapter(this,carriagePlanList);
        carriagePlanListView.setAdapter(carriagePlanAdapter);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        backBarLayout.setOnClickListener(this);
        carriagePlanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.openDetail(carriagePlanList.get(position));
            }
        });
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        presenter.refresh();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        presenter.loadNextPage();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.lv_bar_titel_back){ //返回按钮响应
            finish();
        }
    }

    @Override
    public void showPage(CarriagePlanPageDto pageDto, boolean append) {
        // A refresh (append false) replaces the list and a next-page load adds to it. For example,
        // 20 rows plus a refresh returning 10 gives 10 rows; 10 rows plus a next page of 10 gives
        // 20.
        if (!append){
            carriagePlanList.clear();
        }
        refreshLayout.onHeaderRefreshComplete();
        refreshLayout.onFooterRefreshComplete();//刷新接口已返回，停止刷新。
        carriagePlanList.addAll(pageDto.getResult());
        carriagePlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        refreshLayout.onHeaderRefreshComplete();
        refreshLayout.onFooterRefreshComplete();
        toast(msg,Toast.LENGTH_LONG);
    }

    public boolean isFirstStart() {
        // Defaults to true when the key is absent, so a fresh install counts as a first start.
        return preferences.getBoolean("isDeliveryFleetFirstStart_flag", true);
    }

    public void markFirstStartDone() {
        preferences.edit().putBoolean("isDeliveryFleetFirstStart_flag", false).commit();
    }
}
