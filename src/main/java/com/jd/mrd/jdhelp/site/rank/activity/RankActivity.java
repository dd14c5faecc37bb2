/*
 * Shows the ranking screen as a ViewPager of one to three fragments, chosen by the shared
 * RankAdapterBeanUtils.roleType. Role 3 gives center, region and country pages, role 2 gives
 * region and country, and role 1 gives country only. onCreate runs initView, initData and
 * setListener in that order, so the views exist before tabs and pages are built. For roles 2 and 3
 * a TabView of radio tabs is kept in step with the pager both ways: a checked tab id moves the
 * pager, and a selected page moves the tab. Role 1 hides the tab bar and skips that syncing.
 */
package com.jd.mrd.jdhelp.site.rank.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.rank.fragment.RankCenterFragment;
import com.jd.mrd.jdhelp.site.rank.fragment.RankCountryFragment;
import com.jd.mrd.jdhelp.site.rank.fragment.RankRegionFragment;
import com.jd.mrd.jdhelp.site.utils.RankAdapterBeanUtils;

import java.util.ArrayList;

/**
 * 排行榜页面，按用户角色显示中心、区域、全国排名
 */
public class RankActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    public static final String TAG = "RankActivity";
    private TabView tabView;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Pages in display order. The adapter reads this list directly, so a page's index must equal
     * its tab's position.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    /**
     * Only the pages the role builds are assigned here; the other fragment fields stay null.
     */
    private RankCenterFragment centerFragment;
    private RankRegionFragment regionFragment;
    private RankCountryFragment countryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_center);
        // initView must run before initData, because initData uses tabView and viewPager.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabView = (TabView) findViewById(R.id.rank_tabview);
        viewPager = (ViewPager) findViewById(R.id.rank_viewpager);
    }

    @Override
    public void setListener() {
        // Page changes come back through onPageSelected, which moves the tab to match.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("排行榜");
        setBackBtn();

        // Role 1 has a single page, so the tab bar is hidden instead of being built.
        if (RankAdapterBeanUtils.roleType == 1) {
            tabView.setVisibility(View.GONE);
        } else {
            initTabs();
        }
        //初始化fragment
        initFragments();
    }

    /**
     * 初始化tabs 标题
     */
    private void initTabs() {
        TabViewBean tabViewBean = new TabViewBean();
        ArrayList<String> list = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();

        // 根据用户角色， 加载不同的 TabView标签
        JDLog.debug(TAG, "用户角色>>" + RankAdapterBeanUtils.roleType);
        // Tab ids follow position, not page kind: the first tab is 100, the second 200 and the
        // third 300. So for role 2 the region tab is 100, and for role 1 the country tab is 100. A
        // roleType outside 1–3 leaves both lists empty.
        switch (RankAdapterBeanUtils.roleType) {
            case 3:
                list.add("中心");
                list.add("区域");
                list.add("全国");
                ids.add(100);
                ids.add(200);
                ids.add(300);
                break;
            case 2:
                list.add("区域");
                list.add("全国");
                ids.add(100);
                ids.add(200);
                break;
            case 1:
                list.add("全国");
                ids.add(100);
                break;
        }

        tabViewBean.setTitleList(list);
        tabViewBean.setIdList(ids);
        tabViewBean.setOnCheckedChangeListener(this);
        tabViewBean.setSiderColor(getResources().getColor(R.color.tab_sider));
        tabViewBean.setTextSelector(R.drawable.tab_text_selector);
        tabViewBean.setTextSize((int) getResources().getDimension(R.dimen.tab_text_size));
        tabView.setTabViewConfig(tabViewBean);
    }

    /**
     * 初始化fragments
     */
    private void initFragments() {
        // Pages must be added in the same order as the titles in initTabs, so that tab n shows
        // page n. A roleType outside 1–3 leaves the pager with no pages.
        switch (RankAdapterBeanUtils.roleType) {
            case 3:
                centerFragment = new RankCenterFragment();
                regionFragment = new RankRegionFragment();
                countryFragment = new RankCountryFragment();
                fragments.add(centerFragment);
                fragments.add(regionFragment);
                fragments.add(countryFragment);
                break;
            case 2:
                regionFragment = new RankRegionFragment();
                countryFragment = new RankCountryFragment();
                fragments.add(regionFragment);
                fragments.add(countryFragment);
                break;
            case 1:
                countryFragment = new RankCountryFragment();
                fragments.add(countryFragment);
                break;
        }

        // getItem and getCount read the shared list on each call, so getCount always equals the
        // number of pages built above.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        JDLog.debug(TAG,"=========checkedId:"+checkedId);
        // Maps the position-based ids back to pages: 100 goes to 0, 200 to 1 and 300 to 2. Other
        // ids are ignored.
        switch (checkedId) {
            case 300:
                viewPager.setCurrentItem(2);
                break;
            case 200:
                viewPager.setCurrentItem(1);
                break;
            case 100:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Tabs are configured only for roles other than 1, so they are only moved in that case.
        if (RankAdapterBeanUtils.roleType != 1) {
            tabView.setCurrentTab(position);
        }
    }

    /**
     * Scroll progress is not used; only onPageSelected drives the tabs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
