/*
 * Shows a two-page receipt screen: a MonthTabView tab bar above a ViewPager that holds a
 * receipt-scan fragment and an upload-monitor fragment. initView binds both views. initData then
 * builds the tabs, restores or creates the fragments and attaches the adapter. initData and
 * restoreFragments read the views bound in initView, so initView must run first. Tabs and pages
 * stay in step both ways: a checked tab moves the pager in onCheckedChanged, and a selected page
 * checks its tab in onPageSelected.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.view.MonthTabView;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.fragment.ReceiptScanFragment;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.fragment.UploadMonitorFragment;

import java.util.ArrayList;
import java.util.List;

public class DeliveryPersonReceiptActivity extends LDBaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    private MonthTabView tabView;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * These are the fragments for pages 0 and 1. The fragments list holds them in that order and
     * is the adapter's only data.
     */
    private BaseFragment firstFragment;
    private BaseFragment secondFragment;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_receipt_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tabView = (MonthTabView) findViewById(R.id.top_tabView);
        viewPager = (ViewPager) findViewById(R.id.content_list_vp);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setBarTitel("配送员收货");
        //初始化tabs
        initTabs();
        //从缓存中恢复Fragments对象
        restoreFragments(savedInstanceState);
        //初始化pageradapter
        initPagerAdapter();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Without this registration onPageSelected is never reached, and the tab bar would not
        // follow swipes.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void initTabs() {
        TabViewBean bean = new TabViewBean();
        ArrayList<String> names = new ArrayList<>();
        names.add("收货扫描");
        names.add("上传监控");

        ArrayList<Integer> ids = new ArrayList<>();
        // 100 and 200 are the ids onCheckedChanged switches on, so a change here needs the
        // matching case changed there.
        ids.add(100);
        ids.add(200);
        bean.setTabTexts(names);
        bean.setTabIds(ids);
        // The activity handles tab checks itself; the cast only names the interface it already
        // implements.
        bean.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) this);
        bean.setTabColor(getResources().getColor(R.color.largedelivery_orange_color));
        bean.setTextColorSelector(R.drawable.largedelivery_tab_text_selector);
        bean.setLineColor(getResources().getColor(R.color.largedelivery_line_color));
        bean.setTextSize((int) getResources().getDimension(R.dimen.largedelivery_tab_size));
        tabView.setTabViewConfig(bean);
    }

    /**
     * After the activity is recreated, FragmentPagerAdapter reattaches the fragments it finds by
     * tag without calling getItem. The list must therefore hold those same instances, or it would
     * point at fragments that are never shown.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // viewPager must already be bound, because its id is part of the tag being looked up.
            firstFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(viewPager.getId(), 0));
            secondFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(viewPager.getId(), 1));
        }
        // Both fragments are created together whenever the first one was not found; this covers a
        // null bundle on a first launch.
        if (firstFragment == null) {
            firstFragment = new ReceiptScanFragment();
            secondFragment = new UploadMonitorFragment();
        }
        // The order matters because the list index is both the pager position and the tab index
        // passed to checkTab.
        fragments.add(firstFragment);
        fragments.add(secondFragment);
    }

    private void initPagerAdapter() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // restoreFragments adds exactly two entries, so this is 2 once initData has run.
                return fragments.size();
            }


            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }


    /**
     *
     * @param viewId viewPager的Id
     * @param id  Fragment的位置
     * @return String
     */
    private String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Ids other than 100 and 200 match no case and leave the pager where it is.
        switch (checkedId) {
            case 100:
                viewPager.setCurrentItem(0);
                break;
            case 200:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Passes the page position (0 or 1), not the tab ids 100 and 200.
        tabView.checkTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
