package com.jd.mrd.jdhelp.largedelivery.function.collect.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.view.MonthTabView;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CenterOrder;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CollectOrder;
import com.jd.mrd.jdhelp.largedelivery.function.collect.fragment.CollectFinishListFragment;
import com.jd.mrd.jdhelp.largedelivery.function.collect.fragment.CollectTCListFragment;
import com.jd.mrd.jdhelp.largedelivery.function.collect.fragment.CollectUnFinishListFragment;
import com.jd.mrd.jdhelp.largedelivery.function.gps.service.LargeDeliveryGpsService;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.CenterDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.CollectDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合单管理主页面，已完成、未完成、待交接三个选项卡
 */
public class CollectOrderListMainActivity extends LDBaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    private MonthTabView tabView;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private CollectFinishListFragment finishListFragment;
    private CollectUnFinishListFragment unFinishListFragment;
    private CollectTCListFragment tcListFragment;
    private LinearLayout rightText;
    private TextView right_tv;
    private boolean is_edit = false;
    public List<PS_CollectOrder> unfinishedOrders;
    public List<PS_CollectOrder> finishedOrders;
    public List<PS_CenterOrder> pendingCenterOrders;
    public LargeDeliveryGpsService largeDeliveryGpsService;
    private boolean isBind = false;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_collect_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("集合单列表");

        tabView = (MonthTabView) findViewById(R.id.top_tabView);
        viewPager = (ViewPager) findViewById(R.id.content_list_vp);
        rightText = (LinearLayout) findViewById(R.id.lv_bar_titel_refresh_layout);
        right_tv = (TextView) findViewById(R.id.tv_bar_titel_refresh_layout);
        right_tv.setText("打印");
        right_tv.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setupTabs();
        refreshOrderCounts();
        initFragments(savedInstanceState);
        setupPagerAdapter();

        isBind = bindService(new Intent(CollectOrderListMainActivity.this, LargeDeliveryGpsService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void setListener() {
        super.setListener();
        viewPager.setOnPageChangeListener(this);
        rightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.lv_bar_titel_refresh_layout) {
            is_edit = !is_edit;
            if (is_edit) {
                right_tv.setTextColor(getResources().getColor(R.color.base_tc_state_rbgroup_select_color));
            } else {
                right_tv.setTextColor(getResources().getColor(R.color.black));
            }
            if (finishListFragment != null) {
                finishListFragment.setEditMode(is_edit);
            }
        }
    }

    private void setupTabs() {
        TabViewBean tabViewBean = new TabViewBean();

        ArrayList<String> listStr = new ArrayList<>();
        listStr.add("未完成");
        listStr.add("已完成");
        listStr.add("待交接");

        ArrayList<Integer> listID = new ArrayList<>();
        listID.add(Integer.valueOf(100));
        listID.add(Integer.valueOf(200));
        listID.add(Integer.valueOf(300));

        tabViewBean.setTabTitles(listStr);
        tabViewBean.setTabIds(listID);
        tabViewBean.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) this);
        tabViewBean.setSelectedColor(this.getResources().getColor(R.color.largedelivery_orange_color));
        tabViewBean.setTextColorSelector(R.drawable.largedelivery_tab_text_selector);
        tabViewBean.setLineColor(this.getResources().getColor(R.color.largedelivery_line_color));
        int tab_size = (int) (this.getResources().getDimension(R.dimen.largedelivery_tab_size));
        tabViewBean.setTextSize(tab_size);

        tabView.setTabViewConfig(tabViewBean);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case 100:
                viewPager.setCurrentItem(0);
                rightText.setVisibility(View.INVISIBLE);
                break;
            case 200:
                viewPager.setCurrentItem(1);
                rightText.setVisibility(View.VISIBLE);
                break;
            case 300:
                viewPager.setCurrentItem(3);
                rightText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabView.checkTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            unFinishListFragment = (CollectUnFinishListFragment) getSupportFragmentManager()
                    .findFragmentByTag(makeFragmentTag(viewPager.getId(), 0));
            finishListFragment = (CollectFinishListFragment) getSupportFragmentManager()
                    .findFragmentByTag(makeFragmentTag(viewPager.getId(), 1));
            tcListFragment = (CollectTCListFragment) getSupportFragmentManager()
                    .findFragmentByTag(makeFragmentTag(viewPager.getId(), 2));
        }

        if (unFinishListFragment == null) {
            unFinishListFragment = new CollectUnFinishListFragment();
        }
        fragments.add(unFinishListFragment);
        if (finishListFragment == null) {
            finishListFragment = new CollectFinishListFragment();
        }
        fragments.add(finishListFragment);
        if (tcListFragment == null) {
            tcListFragment = new CollectTCListFragment();
        }
        fragments.add(tcListFragment);
    }

    private void setupPagerAdapter() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    private String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * 更新三个选项卡的数据量
     */
    public void refreshOrderCounts() {
        unfinishedOrders = CollectDBHelper.getInstance().getPendingOrders();
        finishedOrders = CollectDBHelper.getInstance().getCompletedOrders();
        pendingCenterOrders = CenterDBHelper.getInstance().getCenterOrders();

        if (unfinishedOrders == null) {
            unfinishedOrders = new ArrayList<>();
        }
        if (finishedOrders == null) {
            finishedOrders = new ArrayList<>();
        }
        if (pendingCenterOrders == null) {
            pendingCenterOrders = new ArrayList<>();
        }

        if (tabView != null) {
            if (!unfinishedOrders.isEmpty()) {
                tabView.setTabText("未完成" + "( " + unfinishedOrders.size() + " )", 0);
            } else {
                tabView.setTabText("未完成", 0);
            }

            if (!finishedOrders.isEmpty()) {
                tabView.setTabText("已完成" + "( " + finishedOrders.size() + " )", 1);
            } else {
                tabView.setTabText("已完成", 1);
            }

            if (!pendingCenterOrders.isEmpty()) {
                tabView.setTabText("待交接" + "( " + pendingCenterOrders.size() + " )", 2);
            } else {
                tabView.setTabText("待交接", 2);
            }
        }
    }

    //GPS服务连接回调
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LargeDeliveryGpsService.MsgBinder binder = (LargeDeliveryGpsService.MsgBinder) service;
            largeDeliveryGpsService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };

    @Override
    protected void onDestroy() {
        if (isBind) {
            try {
                unbindService(serviceConnection);
                isBind = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            refreshOrderCounts();
        }
    }
}
