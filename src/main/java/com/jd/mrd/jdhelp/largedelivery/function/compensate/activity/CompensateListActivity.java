/*
 * Shows the compensation screen for one order as two swipeable tabs, goods information and
 * compensation records, each backed by a fragment that receives the order id. The screen closes
 * when no order id is passed. The tab bar and the ViewPager are kept in step in both directions:
 * choosing a tab moves the pager, and swiping checks the matching tab. After recreation, the
 * existing fragments are looked up by tag instead of being created again. When a child screen
 * started with request code 1001 returns RESULT_OK, both lists reload and the result is passed on
 * to this screen's caller.
 */
package com.jd.mrd.jdhelp.largedelivery.function.compensate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.view.MonthTabView;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.fragment.CompensationListFragment;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.fragment.PayGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 赔付处理
 */
public class CompensateListActivity extends LDBaseActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * 选择条
     */
    private MonthTabView tabView;
    /**
     * 内容展示
     */
    private ViewPager viewPager;
    /**
     * fragment集合
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * 适配器
     */
    private FragmentPagerAdapter pagerAdapter;
    /**
     * 商品信息
     */
    private BaseFragment payGoodsFragment;
    /**
     * 赔付信息
     */
    private BaseFragment compensationFragment;
    /**
     * Required; both fragments get it through their arguments under the key "orderid".
     */
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_receipt_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tabView = (MonthTabView) this.findViewById(R.id.top_tabView);
        viewPager = (ViewPager) this.findViewById(R.id.content_list_vp);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("商品赔付");
        orderId = getIntent().getStringExtra("orderId");

        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        // Tabs are set up first, then the fragment list is filled, then the pager is attached,
        // because the adapter reads the fragments list for its count and items.
        this.setupTabs();
        this.initFragments(savedInstanceState);
        this.setupPager();
    }

    @Override
    public void setListener() {
        super.setListener();
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void setupTabs() {
        TabViewBean tabViewBean = new TabViewBean();
        ArrayList<String> tabNames = new ArrayList<String>();
        tabNames.add("商品信息");
        tabNames.add("赔付信息");
        ArrayList<Integer> tabIds = new ArrayList<Integer>();
        // These ids, 100 and 200, are the checkedId values matched in onCheckedChanged.
        tabIds.add(100);
        tabIds.add(200);
        tabViewBean.setTabNames(tabNames);
        tabViewBean.setTabIds(tabIds);
        tabViewBean.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) this);
        tabViewBean.setCheckedColor(getResources().getColor(R.color.largedelivery_orange_color));
        tabViewBean.setTextSelector(R.drawable.largedelivery_tab_text_selector);
        tabViewBean.setLineColor(getResources().getColor(R.color.largedelivery_line_color));
        tabViewBean.setTabTextSize((int) getResources().getDimension(R.dimen.largedelivery_tab_size));
        this.tabView.setTabViewConfig(tabViewBean);
    }

    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // FragmentPagerAdapter tags its fragments as "android:switcher:<pager id>:<item id>",
            // so the fragments restored by the fragment manager can be reused instead of creating
            // duplicates.
            payGoodsFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag(viewPager.getId(), 0));
            compensationFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag(viewPager.getId(), 1));
        }

        // Both fragments are created only when the goods fragment was not found, and they share
        // one arguments bundle that holds the order id.
        if (payGoodsFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderId);
            payGoodsFragment = new PayGoodsListFragment();
            payGoodsFragment.setArguments(bundle);
            compensationFragment = new CompensationListFragment();
            compensationFragment.setArguments(bundle);
        }
        // Order matters: position 0 is goods and position 1 is compensation, matching the tab
        // order and the tag ids used above.
        fragments.add(payGoodsFragment);
        fragments.add(compensationFragment);
    }

    /**
     * 设置适配器
     */
    private void setupPager() {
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

    /**
     * Rebuilds the adapter's tag format; it must match the form the fragment manager stored, or
     * the restore lookup finds nothing.
     */
    private String fragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the user swipes instead of tapping a tab.
        tabView.checkTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case 100:
                viewPager.setCurrentItem(0);
                // Selecting the goods tab also reloads the order details, so changes made
                // elsewhere are shown on return to that tab.
                if (payGoodsFragment != null) {
                    ((PayGoodsListFragment) payGoodsFragment).loadOrderDetails();
                }
                break;
            case 200:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both lists reload, since a completed compensation changes the records as well as the
        // goods' remaining quantities. RESULT_OK is then forwarded to this screen's own caller.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (compensationFragment != null) {
                ((CompensationListFragment) compensationFragment).loadCompensations();
            }

            if (payGoodsFragment != null) {
                ((PayGoodsListFragment) payGoodsFragment).loadOrderDetails();
            }
            setResult(RESULT_OK);
        }
    }
}
