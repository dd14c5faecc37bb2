/*
 * Shows attendance history as a month tab strip above a ViewPager of fragments, currently with a
 * single month. The Calendar passed through start is read in initData and moved to the first day
 * of its month. It then labels the tab and configures the TurnOutHistoryFragment. Tabs and pages
 * stay in step both ways: a page change checks the matching tab, and a tab check moves the pager.
 * setupTabs must run before setupFragment, which reads calendars. The views found in initView must
 * exist before initData builds the tabs and the adapter.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.fragment.TurnOutHistoryFragment;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.view.MonthTabView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TurnOutHistoryActivity extends LDBaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    private ViewPager viewPager;

    private MonthTabView monthTabView;

    private Calendar calendar;

    /**
     * Number of month tabs and pages; onCheckedChanged also uses it as the exclusive upper bound
     * for a valid position.
     */
    private final int pageCount = 1;

    /**
     * Month start dates, one per tab, indexed the same way as the tabs and the fragments list.
     */
    private List<Calendar> calendars = new ArrayList<>();

    private FragmentPagerAdapter pagerAdapter;

    private TurnOutHistoryFragment fragment;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_turn_out;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("出勤记录");
        // The key must match the one written by start.
        calendar = (Calendar) getIntent().getSerializableExtra("Calendar");
        setupTabs();
        setupFragment(savedInstanceState);
        setupViewPager();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        monthTabView = (MonthTabView) findViewById(R.id.top_tabView);
        viewPager = (ViewPager) findViewById(R.id.content_list_vp);
    }

    @Override
    public void setListener() {
        super.setListener();
        viewPager.setOnPageChangeListener(this);
    }

    private void setupTabs() {
        TabViewBean tabViewBean = new TabViewBean();
        List<String> tabData = new ArrayList<String>();
        List<Integer> idArray = new ArrayList<Integer>();
        calendars.clear();
        for (int i = 0; i < pageCount; i++) {
            // temp refers to the same object as the calendar field, not a copy, so setting the day
            // also changes calendar, and every entry added to calendars is that one object.
            Calendar temp = calendar;
            temp.set(Calendar.DAY_OF_MONTH, 1);
            // Calendar.MONTH counts from 0, so a March date gives 2 and the tab label becomes
            // "3月".
            int month = temp.get(Calendar.MONTH) + 1;
            // Tab ids are the loop index, so a checked id equals its page position when
            // onCheckedChanged reads it.
            idArray.add(i);
            tabData.add(month + "月");
            calendars.add(temp);
        }
        tabViewBean.setTabNames(tabData);
        tabViewBean.setTabIds(idArray);
        tabViewBean.setOnCheckedChangeListener(this);
        tabViewBean.setTextColor(getResources().getColor(R.color.largedelivery_new_red_color));
        tabViewBean.setTabBackground(R.drawable.largedelivery_tab_red_selector);
        tabViewBean.setTextSize((int) getResources().getDimension(R.dimen.largedelivery_tab_size));
        monthTabView.showSeparatedLine(false);
        monthTabView.setTabViewConfig(tabViewBean);
    }


    /**
     * Entry point: the Calendar is stored as a Serializable extra under "Calendar", the key
     * initData reads back.
     */
    public static void start(Context context, Calendar calendar) {
        Intent starter = new Intent(context, TurnOutHistoryActivity.class);
        starter.putExtra("Calendar", calendar);
        context.startActivity(starter);
    }

    private void setupViewPager() {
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

    private void setupFragment(Bundle savedInstanceState) {
        // After a restore the FragmentManager may already hold the fragment the pager adapter
        // added earlier, tagged with the pager id and position 0; reusing it keeps that restored
        // instance instead of building a new one.
        if (savedInstanceState != null) {
            fragment = (TurnOutHistoryFragment) getSupportFragmentManager().findFragmentByTag(
                    makeFragmentTag(viewPager.getId(), 0));
        }
        if (fragment == null) {
            fragment = new TurnOutHistoryFragment();
            // Only a newly made fragment is given the month here; a restored one is not.
            fragment.setCalendar(calendars.get(0));
        }
        fragments.add(fragment);
    }

    private String makeFragmentTag(int viewId, long id) {
        // Same "android:switcher:<viewId>:<itemId>" form FragmentPagerAdapter uses to tag the
        // fragments it adds, so the lookup in setupFragment can find them.
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the tab strip on the page the user swiped to.
        monthTabView.checkTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // checkedId is used as a page index; this check leaves only when there are no fragments or
        // the id is larger than their count.
        if (fragments == null || fragments.isEmpty() || fragments.size() < checkedId) {
            return;
        }

        int position = checkedId;
        // For example, with pageCount 1, id 0 selects page 0, while id 1 passes the size check (1
        // < 1 is false) but is ignored here.
        if (position > -1 && position < pageCount) {
            viewPager.setCurrentItem(position);
        }
    }


}
