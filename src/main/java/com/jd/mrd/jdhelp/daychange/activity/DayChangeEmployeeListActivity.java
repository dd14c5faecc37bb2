/*
 * Shows the employees of one task in two swipeable tabs, joined (已入职) and not joined (未入职), each
 * backed by its own DayChangeEmployeeListFragment. The task code from the launching intent goes to
 * both fragments along with type 1 or 0. Both fragments report their totals through one shared
 * NotifyListener, which rewrites the count on the matching tab. Tab taps and page swipes are kept
 * in step: picking a tab moves the pager, and a page change reloads that fragment, selects its tab
 * and colors its labels red. initView must run before initData, which needs the adapter and pager
 * it creates.
 */
package com.jd.mrd.jdhelp.daychange.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.daychange.R;
import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.mrd.jdhelp.daychange.fragment.DayChangeEmployeeListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 日内调 员工列表
 */
public class DayChangeEmployeeListActivity extends BaseActivity {
    /**
     * Indexed by tab position, so this order must match the order in which the fragments are
     * added.
     */
    private String[] tabTitles = new String[]{"已入职", "未入职"};
    private String taskCode;
    private List<DayChangeEmployeeListFragment> fragments = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    // 获取到fragment的实例对象
    private DayChangeEmployeeListFragment employedFragment;
    private DayChangeEmployeeListFragment unemployedFragment;
    private FragmentAdapter pagerAdapter;
    /**
     * A single instance is shared by both fragments; the PageType each one reports decides which
     * tab is updated.
     */
    private NotifyListener notifyListener;//tab数量刷新监听

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daychange_activity_employee_detail);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("员工明细");
        taskCode = getIntent().getStringExtra("taskCode");
        tabLayout = (TabLayout) findViewById(R.id.tl_detail_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_fragment);
        employedFragment = new DayChangeEmployeeListFragment();
        unemployedFragment = new DayChangeEmployeeListFragment();
        Bundle employedBundle = new Bundle();
        employedBundle.putString("taskCode", taskCode);
        // Type 1 marks the joined list and type 0 the not-joined list, matching tab titles 0 and
        // 1.
        employedBundle.putInt("type", 1);
        Bundle unemployedBundle = new Bundle();
        unemployedBundle.putString("taskCode", taskCode);
        unemployedBundle.putInt("type", 0);
        employedFragment.setArguments(employedBundle);
        unemployedFragment.setArguments(unemployedBundle);

        //刷新tab数量
        notifyListener = new NotifyListener();
        employedFragment.setFreshListener(notifyListener);
        unemployedFragment.setFreshListener(notifyListener);
        // The add order fixes the page positions: employed is 0 and unemployed is 1.
        fragments.add(employedFragment);
        fragments.add(unemployedFragment);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setupWithViewPager builds the tabs from the adapter, so custom views can only be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.daychange_tab_item);
            // tab默认选中项的文字样式
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected(true);
                tab.getCustomView().findViewById(R.id.tv_tab_num).setSelected(true);
                TextView tvName = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                TextView tvNum = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_num);
                tvName.setSelected(true);
                tvNum.setSelected(true);
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setText(tabTitles[i]);
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // tab选项被选中
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected(true);
                tab.getCustomView().findViewById(R.id.tv_tab_num).setSelected(true);
                TextView tvName = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                TextView tvNum = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_num);
                tvName.setSelected(true);
                tvNum.setSelected(true);
                // Moving the pager from here fires onPageSelected when the page actually changes,
                // which reloads the list and recolors the labels.
                viewPager.setCurrentItem(tab.getPosition());
            }

            // tab选项被取消选择
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected(false);
                tab.getCustomView().findViewById(R.id.tv_tab_num).setSelected(false);
                TextView tvName = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                TextView tvNum = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_num);
                tvName.setSelected(false);
                tvNum.setSelected(false);
                // 未选中tab字体恢复原色
                tvName.setTextColor(Color.parseColor("#404040"));
                tvNum.setTextColor(Color.parseColor("#404040"));
            }

            // tab选项重复选择
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 当前页面，以及位置偏移百分比，以及位置偏移像素数
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // 某个页面被选中
            @Override
            public void onPageSelected(int i) {
                // Each page change reloads that fragment's data, so a page shown again is fetched
                // anew.
                fragments.get(i).refreshData();
                tabLayout.getTabAt(i).select(); // 同步选中当前页对应的tab
                TextView tvName = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title);
                TextView tvNum = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_num);
                // 当前选中tab字体设为红色
                tvName.setTextColor(Color.parseColor("#F0250F"));
                tvNum.setTextColor(Color.parseColor("#F0250F"));
            }

            // 页面滑动状态发生改变 Scroll Idle:空状态;
            // Scroll Dragging:Page被拖动;Scroll Settling:Page拖动后，再次释放
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * tab上的任务数量
     *
     * @param position tab位置
     * @param num      数量
     */
    private void updateTabBadge(int position, int num) {
        // Replaces the tab's custom view with a fresh one instead of editing the old one, so the
        // selection state and colors are reapplied below from tab.isSelected().
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                // The old view is detached from its parent first, so the tab holds only the new
                // view.
                ViewParent tabParent = tabView.getParent();
                if (tabParent != null) {
                    ((ViewGroup) tabParent).removeView(tabView);
                }
            }
            tab.setCustomView(R.layout.daychange_tab_item);
            TextView tvName = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            TextView tvNum = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_num);
            if (tab.isSelected()) {
                tvName.setSelected(true);
                tvNum.setSelected(true);
                tvName.setTextColor(Color.parseColor("#F0250F"));
                tvNum.setTextColor(Color.parseColor("#F0250F"));
            } else {
                tvName.setSelected(false);
                tvNum.setSelected(false);
                tvName.setTextColor(Color.parseColor("#404040"));
                tvNum.setTextColor(Color.parseColor("#404040"));
            }
            tvName.setText(tabTitles[position]);
            // A count of zero or below shows as (0); for example, a total of 12 gives (12).
            if (num <= 0) {
                tvNum.setText("(0)");
            } else {
                tvNum.setText("(" + num + ")");
            }
        }
    }

    /**
     * 刷新监听实现
     */
    private class NotifyListener implements DayChangeEmployeeListFragment.IFreshListener {

        @Override
        public void onCountChanged(DayChangeEmployeeListFragment.PageType pageType, int total) {
            // The enum's ordinal is used directly as the tab position, so the PageType constants
            // must be declared in the same order as the fragments list, with the first mapping to
            // tab 0.
            updateTabBadge(pageType.ordinal(), total);
        }
    }

    @Override
    public void setListener() {

    }
}
