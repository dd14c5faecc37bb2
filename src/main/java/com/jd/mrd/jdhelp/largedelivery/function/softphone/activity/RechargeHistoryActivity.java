/*
 * Hosts two pages of recharge history in a ViewPager under a two-tab MonthTabView: one page for
 * phone and one for SMS. Both pages are RechargePhoneHistoryFragment instances, told apart by a
 * "type" argument. onCheckedChanged maps tab ids 100 and 200 to pages 0 and 1, and onPageSelected
 * checks the tab at the new position, so tabs and swipes stay in step. initData runs setupTabView,
 * setupFragments and initPager in that order, and relies on initView having already bound tabView
 * and viewPager.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.view.MonthTabView;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.fragment.RechargePhoneHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryActivity extends LDBaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private MonthTabView tabView;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private BaseFragment phoneFragment;
    private BaseFragment smsFragment;

    /**
     * Filled once by setupFragments and read by the pager adapter. Index 0 is the phone page and
     * index 1 the SMS page, matching both the tab mapping and the restore tags.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_recharge_phone_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("话费充值");
        setupTabView();
        setupFragments(savedInstanceState);
        initPager();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tabView = (MonthTabView) findViewById(R.id.top_tabView);
        viewPager = (ViewPager) findViewById(R.id.content_list_vp);
    }

    @Override
    public void setListener() {
        super.setListener();
        viewPager.setOnPageChangeListener(this);
        // Clicks on the title-bar button go to this activity's onClick, which here is the
        // inherited one.
        findViewById(R.id.lv_bar_titel_set).setOnClickListener(this);
    }


    private void setupTabView() {
        TabViewBean tabViewBean = new TabViewBean();
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("话费");
        titles.add("短信");
        ArrayList<Integer> tabIds = new ArrayList<Integer>();
        // onCheckedChanged switches on these ids, so changing them means changing its cases too.
        tabIds.add(100);
        tabIds.add(200);
        tabViewBean.setTabTitles(titles);
        tabViewBean.setTabIds(tabIds);
        tabViewBean.setOnCheckedChangeListener(this);
        tabViewBean.setSelectedColor(getResources().getColor(R.color.largedelivery_orange_color));
        tabViewBean.setTextSelector(R.drawable.largedelivery_tab_text_selector);
        tabViewBean.setLineColor(getResources().getColor(R.color.largedelivery_line_color));
        tabViewBean.setTextSize((int) getResources().getDimension(R.dimen.largedelivery_tab_size));
        tabView.setTabViewConfig(tabViewBean);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id is ignored, and the pager stays on its current page.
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
        tabView.checkTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setupFragments(Bundle savedInstanceState) {
        // After a restore, the FragmentManager already holds the fragments the adapter created.
        // They are looked up by the adapter's own tags instead of being added again, and viewPager
        // must already be bound because its id is part of the tag.
        if (savedInstanceState != null) {
            phoneFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(viewPager.getId(), 0));
            smsFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(viewPager.getId(), 1));
        }

        // If the phone fragment was not found, both fragments are built fresh. Type 3 marks the
        // phone page and type 2 the SMS page, the same codes the main screen uses for phone and
        // SMS balances.
        if (phoneFragment == null) {
            Bundle data = new Bundle();
            data.putInt("type", 3);
            phoneFragment = new RechargePhoneHistoryFragment();
            phoneFragment.setArguments(data);
            data = new Bundle();
            data.putInt("type", 2);
            smsFragment = new RechargePhoneHistoryFragment();
            smsFragment.setArguments(data);
        }
        fragments.add(phoneFragment);
        fragments.add(smsFragment);
    }

    private void initPager() {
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

    // Tag under which FragmentPagerAdapter stores its fragments
    private String makeFragmentTag(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

}
