/*
 * Shows shop-visit plans on two pages, this month's plans and history, in a ViewPager tied to a
 * tab strip. Tab ids 100 and 200 move the pager to pages 0 and 1, and a swipe moves the tab back,
 * so both stay on the same index. Both pages are ShopVisitFragment instances, told apart only by
 * their "type" argument. Title-bar buttons open the sign-in screen and, for role 3 only, the
 * plan-creation screen.
 */
package com.jd.mrd.jdhelp.site.shopvisit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.shopvisit.fragment.ShopVisitFragment;
import com.jd.mrd.jdhelp.site.sign.activity.SignActivity;

import java.util.ArrayList;

/**
 * @Description: 巡店页面
 */
public class ShopVisitActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {

    private String logTag = "ShopVisitActivity";
    public LinearLayout increaseButton;
    public LinearLayout signButton;
    private ViewPager viewPager;
    private TabView tabView;
    private ArrayList<ShopVisitFragment> fragments = new ArrayList<ShopVisitFragment>();
    private FragmentPagerAdapter pagerAdapter;
    private ShopVisitFragment historyFragment;
    private ShopVisitFragment planFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_visit);
        initViews();

        initFragments();

        setListener();
    }

    public void initViews() {

        setBarTitel("巡店");
        initSignButton();

        // 只有角色 3 显示新增计划按钮
        if (CommonBase.cachedSiteUserRole == 3) {
            initIncreaseButton();
        }
        tabView = (TabView) findViewById(R.id.tabview);

        // Titles and ids are paired by index: 100 for the plan tab and 200 for the history tab.
        // onCheckedChanged relies on these ids.
        TabViewBean config = new TabViewBean();
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("本月计划");
        titles.add("历史计划");
        ArrayList<Integer> ids = new ArrayList<Integer>();
        ids.add(Integer.valueOf(100));
        ids.add(Integer.valueOf(200));
        config.setTitles(titles);
        config.setIds(ids);
        config.setOnCheckedChangeListener(this);
        config.setSliderColor(getResources().getColor(R.color.tab_sider));
        config.setTextSelector(R.drawable.tab_text_selector);
        config.setTextSize((int) getResources().getDimension(R.dimen.tab_text_size));

        tabView.setTabViewConfig(config);

        // The pager is found here, so initFragments and setListener, which both use it, must run
        // after initViews.
        viewPager = (ViewPager) findViewById(R.id.vp_shopvisit_list);

        setBackBtn();
    }

    public void initSignButton() {

        signButton = (LinearLayout) findViewById(R.id.lv_bar_titel_signonshop);
        signButton.setVisibility(View.VISIBLE);
        // The activity is the click listener, and onClick tells the buttons apart by view id.
        signButton.setOnClickListener(this);
    }

    public void initIncreaseButton() {
        increaseButton = (LinearLayout) findViewById(R.id.lv_bar_titel_increase);
        increaseButton.setVisibility(View.VISIBLE);
        increaseButton.setOnClickListener(this);

    }

    public void initFragments() {

        historyFragment = new ShopVisitFragment();
        planFragment = new ShopVisitFragment();

        Bundle historyBundle = new Bundle();
        // History pages get type 0 and plan pages get type 1.
        historyBundle.putInt("type", 0);
        historyFragment.setArguments(historyBundle);

        Bundle planBundle = new Bundle();
        planBundle.putInt("type", 1);
        planFragment.setArguments(planBundle);

        // Order matters: page 0 is the plan fragment and page 1 the history fragment, matching tab
        // ids 100 and 200.
        fragments.add(planFragment);
        fragments.add(historyFragment);

        // The adapter hands out the two fragments kept in the list rather than creating new ones.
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

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        JDLog.log(logTag, "=========checkedId:" + checkedId);
        switch (checkedId) {
            case 100:
                viewPager.setCurrentItem(0);
                // Choosing the plan tab also calls resetSelection on the plan fragment; the
                // history tab does not.
                planFragment.resetSelection();
                break;
            case 200:
                viewPager.setCurrentItem(1);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        // Ids other than the two buttons start nothing, and the unused Intent is discarded.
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

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip on the page the user swiped to.
        tabView.setCurrentTab(position);
    }


    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public <T> void onSuccessCallBack(T responseInfo, String RequestId) {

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
