/*
 * Task list screen with five tabs, where each tab is a PreWarehouseCommonFragment built with a
 * status code from 1 to 5. Tab titles and fragments are paired by index, so both lists must stay
 * in the same order and have the same length. Selecting a tab moves the pager, and moving the
 * pager selects the tab and makes that page reload its data. Permission and activity results that
 * arrive at this screen are forwarded to the page currently on view.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.jdhelp.prewarehousedelivery.adapter.PreWarehouseTabPagerAdapter;
import com.jd.mrd.jdhelp.prewarehousedelivery.base.PreWarehouseBaseActivity;
import com.jd.mrd.jdhelp.prewarehousedelivery.fragment.PreWarehouseCommonFragment;

import java.util.ArrayList;

/**
 * 前置仓配送任务列表页
 */
public class PreWarehouseMainActivity extends PreWarehouseBaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    PreWarehouseTabPagerAdapter pagerAdapter;
    private ArrayList<PreWarehouseCommonFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.prewarehouse_activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.jddelivery_tasklist);
        viewPager = (ViewPager) findViewById(R.id.jddelivery_viewPager);
        tabLayout = (TabLayout) findViewById(R.id.jddelivery_list_tab);
        ArrayList<String> list = new ArrayList<>();
        list.add("待取货");
        list.add("配送中");
        list.add("已完成");
        list.add("再投单");
        list.add("拒收单");

        // The fragment at index i gets code i+1, matching the title at that index: 1 待取货 … 5 拒收单.
        fragments =  new ArrayList<PreWarehouseCommonFragment>();
        fragments.add(new PreWarehouseCommonFragment((byte)1));
        fragments.add(new PreWarehouseCommonFragment((byte)2));
        fragments.add(new PreWarehouseCommonFragment((byte)3));
        fragments.add(new PreWarehouseCommonFragment((byte)4));
        fragments.add(new PreWarehouseCommonFragment((byte)5));

        // The adapter receives the titles and fragments together, and the tab strip builds its
        // tabs from that adapter, so tab count equals page count.
        pagerAdapter = new PreWarehouseTabPagerAdapter(getSupportFragmentManager(),list,fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Opens on the first tab (待取货).
        viewPager.setCurrentItem(0);
        tabLayout.setSelected(false);
        tabLayout.getTabAt(0).select();
        tabLayout.performClick();
    }

    @Override
    public void setListener() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page switch, whether by swipe or by tab, triggers refreshData on the newly
                // shown fragment. A page is therefore reloaded each time it is entered.
                fragments.get(position).refreshData();
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /** A page asks for the camera (取货) or the phone (拨打电话) through this screen (PreWarehousePermissionManagement):
     *  the answer goes to the page on view, which asked. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragments.get(viewPager.getCurrentItem()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** A page starts 拒收 through this screen (code 100): its result goes to the page on view, which reloads. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

}
